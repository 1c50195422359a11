package app.barcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import m4.c_2;
import m4.e_2;
import m4.m_2;
import m4.p_2;
import m4.q_2;
import m4.r_2;
import m4.t_2;

public final class MultiBarcodeReader implements MultiReader {
    private final p_2 delegate;
    private static final int MIN_SIZE = 100;
    private static final int MAX_DEPTH = 4;

    public MultiBarcodeReader(p_2 delegate) {
        this.delegate = delegate;
    }

    // Decodes the image, then recurses into the regions left, above, right and below the found code.
    private void collectResults(c_2 image, Map<e_2, ?> hints, List<r_2> results, int xOffset, int yOffset, int depth) {
        if (depth > 4) {
            return;
        }
        try {
            r_2 result = this.delegate.a(image, hints);
            boolean alreadyFound = false;
            Iterator<r_2> it = results.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                r_2 existing = it.next();
                if (existing.g().equals(result.g())) {
                    alreadyFound = true;
                    break;
                }
            }
            if (!alreadyFound) {
                results.add(translateResult(result, xOffset, yOffset));
            }
            t_2[] points = result.f();
            if (points == null || points.length == 0) {
                return;
            }
            int width = image.e();
            int height = image.d();
            float minX = width;
            float minY = height;
            float maxX = 0.0f;
            float maxY = 0.0f;
            for (t_2 point : points) {
                if (point != null) {
                    float x = point.c();
                    float y = point.d();
                    if (x < minX) {
                        minX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
            if (minX > 100.0f) {
                collectResults(image.a(0, 0, (int) minX, height), hints, results, xOffset, yOffset, depth + 1);
            }
            if (minY > 100.0f) {
                collectResults(image.a(0, 0, width, (int) minY), hints, results, xOffset, yOffset, depth + 1);
            }
            if (maxX < width - 100) {
                int quad = (int) maxX;
                collectResults(image.a(quad, 0, width - quad, height), hints, results, xOffset + quad, yOffset, depth + 1);
            }
            if (maxY < height - 100) {
                int quad2 = (int) maxY;
                collectResults(image.a(0, quad2, width, height - quad2), hints, results, xOffset, yOffset + quad2, depth + 1);
            }
        } catch (q_2 ignored) {
        }
    }

    private static r_2 translateResult(r_2 result, int xOffset, int yOffset) {
        t_2[] points = result.f();
        if (points == null) {
            return result;
        }
        t_2[] translatedPoints = new t_2[points.length];
        for (int i = 0; i < points.length; i++) {
            t_2 point = points[i];
            if (point != null) {
                translatedPoints[i] = new t_2(point.c() + xOffset, point.d() + yOffset);
            }
        }
        r_2 translated = new r_2(result.g(), result.d(), result.c(), translatedPoints, result.b(), result.h());
        translated.i(result.e());
        return translated;
    }

    @Override // app.barcode.MultiReader
    public r_2[] decodeMultiple(c_2 image) throws m_2 {
        return decodeMultiple(image, null);
    }

    @Override // app.barcode.MultiReader
    public r_2[] decodeMultiple(c_2 image, Map<e_2, ?> hints) throws m_2 {
        List<r_2> results = new ArrayList<>();
        collectResults(image, hints, results, 0, 0, 0);
        if (results.isEmpty()) {
            throw m_2.a();
        }
        return (r_2[]) results.toArray(new r_2[results.size()]);
    }
}
