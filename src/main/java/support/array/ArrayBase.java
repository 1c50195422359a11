/*
 * Static helpers for int, byte, short and long arrays: equality defers to Arrays.equals, and each
 * printer builds a bracketed, comma-separated list, reading every element through its boxed type's
 * unsigned conversion.
 */
package support.array;

import java.util.Arrays;

/**
 * The unsigned arrays keep their elements in signed storage: two arrays are equal when their
 * bits are, and elements print as unsigned values.
 */
public class ArrayBase {
  ArrayBase() {
  }

  /**
   * Arrays.equals is true for two nulls and false for one; otherwise it compares the lengths and
   * each element pair. The other three work the same way.
   */
  static boolean intArraysEqual(int[] array1, int[] array2) {
    return Arrays.equals(array1, array2);
  }

  static boolean byteArraysEqual(byte[] array1, byte[] array2) {
    return Arrays.equals(array1, array2);
  }

  static boolean shortArraysEqual(short[] array1, short[] array2) {
    return Arrays.equals(array1, array2);
  }

  static boolean longArraysEqual(long[] array1, long[] array2) {
    return Arrays.equals(array1, array2);
  }

  static String intArrayToString(int[] v) {
    // An empty array prints as "[]"; a null array throws at v.length.
    StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < v.length; i++) {
      // int -1 prints as 4294967295.
      sb.append(i == 0 ? "" : ", ").append(Integer.toUnsignedString(v[i]));
    }
    return sb.append(']').toString();
  }

  static String byteArrayToString(byte[] v) {
    StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < v.length; i++) {
      // byte -1 prints as 255, and -128 prints as 128.
      sb.append(i == 0 ? "" : ", ").append(Byte.toUnsignedInt(v[i]));
    }
    return sb.append(']').toString();
  }

  static String longArrayToString(long[] v) {
    StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < v.length; i++) {
      // long -1 prints as 18446744073709551615.
      sb.append(i == 0 ? "" : ", ").append(Long.toUnsignedString(v[i]));
    }
    return sb.append(']').toString();
  }

  static String shortArrayToString(short[] v) {
    StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < v.length; i++) {
      // short -1 prints as 65535.
      sb.append(i == 0 ? "" : ", ").append(Short.toUnsignedInt(v[i]));
    }
    return sb.append(']').toString();
  }
}
