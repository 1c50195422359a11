package support.array;

import lazy.k_2;
import lazy.t0_2;

import u8.d_2;

public final class UArrays extends ArrayBase {
  private UArrays() {
  }

  @k_2
  @t0_2(version = "1.3")
  public static boolean equalsInts(@d_2 int[] array1, @d_2 int[] array2) {
    return ArrayBase.intArraysEqual(array1, array2);
  }

  @k_2
  @t0_2(version = "1.3")
  public static boolean equalsBytes(@d_2 byte[] array1, @d_2 byte[] array2) {
    return ArrayBase.byteArraysEqual(array1, array2);
  }

  @k_2
  @t0_2(version = "1.3")
  public static boolean equalsShorts(@d_2 short[] array1, @d_2 short[] array2) {
    return ArrayBase.shortArraysEqual(array1, array2);
  }

  @k_2
  @t0_2(version = "1.3")
  public static boolean equalsLongs(@d_2 long[] array1, @d_2 long[] array2) {
    return ArrayBase.longArraysEqual(array1, array2);
  }

  @k_2
  @t0_2(version = "1.3")
  @d_2
  public static String intsToString(@d_2 int[] v) {
    return ArrayBase.intArrayToString(v);
  }

  @k_2
  @t0_2(version = "1.3")
  @d_2
  public static String bytesToString(@d_2 byte[] v) {
    return ArrayBase.byteArrayToString(v);
  }

  @k_2
  @t0_2(version = "1.3")
  @d_2
  public static String longsToString(@d_2 long[] v) {
    return ArrayBase.longArrayToString(v);
  }

  @k_2
  @t0_2(version = "1.3")
  @d_2
  public static String shortsToString(@d_2 short[] v) {
    return ArrayBase.shortArrayToString(v);
  }
}
