package app.barcode;

import java.util.Map;

import m4.c_2;
import m4.d_2;
import m4.e_2;
import m4.h_2;
import m4.m_2;
import m4.p_2;
import m4.r_2;
import m4.t_2;

public final class QuadrantReader implements p_2 {
    private final p_2 delegate;

    public QuadrantReader(p_2 delegate) {
        this.delegate = delegate;
    }

    private static void shiftPoints(t_2[] points, int dx, int dy) {
        if (points == null) {
            return;
        }
        for (int i = 0; i < points.length; i++) {
            t_2 point = points[i];
            points[i] = new t_2(point.c() + dx, point.d() + dy);
        }
    }

    // Tries each quadrant in turn, then a centred crop of quadrant size.
    @Override // m4.p_2
    public r_2 a(c_2 image, Map<e_2, ?> hints) throws m_2, d_2, h_2 {
        int width = image.e();
        int height = image.d();
        int halfWidth = width / 2;
        int halfHeight = height / 2;
        try {
            c_2 quadrantImage = image.a(0, 0, halfWidth, halfHeight);
            return this.delegate.a(quadrantImage, hints);
        } catch (m_2 e) {
            try {
                c_2 quadrantImage2 = image.a(halfWidth, 0, halfWidth, halfHeight);
                r_2 decodeResult = this.delegate.a(quadrantImage2, hints);
                shiftPoints(decodeResult.f(), halfWidth, 0);
                return decodeResult;
            } catch (m_2 e2) {
                try {
                    c_2 quadrantImage3 = image.a(0, halfHeight, halfWidth, halfHeight);
                    r_2 decodeResult2 = this.delegate.a(quadrantImage3, hints);
                    shiftPoints(decodeResult2.f(), 0, halfHeight);
                    return decodeResult2;
                } catch (m_2 e3) {
                    try {
                        c_2 quadrantImage4 = image.a(halfWidth, halfHeight, halfWidth, halfHeight);
                        r_2 decodeResult3 = this.delegate.a(quadrantImage4, hints);
                        shiftPoints(decodeResult3.f(), halfWidth, halfHeight);
                        return decodeResult3;
                    } catch (m_2 e4) {
                        int dx = halfWidth / 2;
                        int dy = halfHeight / 2;
                        c_2 croppedImage = image.a(dx, dy, halfWidth, halfHeight);
                        r_2 decodeResult4 = this.delegate.a(croppedImage, hints);
                        shiftPoints(decodeResult4.f(), dx, dy);
                        return decodeResult4;
                    }
                }
            }
        }
    }

    @Override // m4.p_2
    public r_2 c(c_2 image) throws m_2, d_2, h_2 {
        return a(image, null);
    }

    @Override // m4.p_2
    public void reset() {
        this.delegate.reset();
    }
}
