/*
 * Static forwarding methods for arrays treated as unsigned. Each equality and to-string method
 * passes its arguments straight to the matching ArrayBase helper and returns that result
 * unchanged. Every method carries the same experimental and version markers.
 */
package support.array;

import kotlin.ExperimentalUnsignedTypes;
import lazy.VersionTag;

import org.jetbrains.annotations.NotNull;

public final class UArrays extends ArrayBase {
  /**
   * The private constructor keeps the class static-only.
   */
  private UArrays() {
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  public static boolean equalsInts(@NotNull int[] array1, @NotNull int[] array2) {
    // The comparison rules, including those for arrays of differing length, are exactly those of
    // ArrayBase.intArraysEqual.
    return ArrayBase.intArraysEqual(array1, array2);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  public static boolean equalsBytes(@NotNull byte[] array1, @NotNull byte[] array2) {
    return ArrayBase.byteArraysEqual(array1, array2);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  public static boolean equalsShorts(@NotNull short[] array1, @NotNull short[] array2) {
    return ArrayBase.shortArraysEqual(array1, array2);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  public static boolean equalsLongs(@NotNull long[] array1, @NotNull long[] array2) {
    return ArrayBase.longArraysEqual(array1, array2);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  @NotNull
  public static String intsToString(@NotNull int[] v) {
    // Formatting is left entirely to ArrayBase; this class adds no unsigned conversion of its own.
    return ArrayBase.intArrayToString(v);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  @NotNull
  public static String bytesToString(@NotNull byte[] v) {
    return ArrayBase.byteArrayToString(v);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  @NotNull
  public static String longsToString(@NotNull long[] v) {
    return ArrayBase.longArrayToString(v);
  }

  @ExperimentalUnsignedTypes
  @VersionTag(version = "1.3")
  @NotNull
  public static String shortsToString(@NotNull short[] v) {
    return ArrayBase.shortArrayToString(v);
  }
}
