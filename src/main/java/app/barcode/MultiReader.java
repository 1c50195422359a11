package app.barcode;

import java.util.Map;

import m4.c_2;
import m4.e_2;
import m4.m_2;
import m4.r_2;

public interface MultiReader {
    r_2[] decodeMultiple(c_2 image) throws m_2;

    r_2[] decodeMultiple(c_2 image, Map<e_2, ?> hints) throws m_2;
}
