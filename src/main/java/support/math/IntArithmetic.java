/*
 * Static integer helpers. Each one forwards its arguments unchanged to the IntBase method with the
 * matching role: clamping, min and max, and building ascending, descending or stepped
 * IntProgression ranges.
 */
package support.math;

import kotlin.ranges.IntProgression;

import org.jetbrains.annotations.NotNull;

public final class IntArithmetic extends IntBase {
  /**
   * The private constructor keeps the class static-only.
   */
  private IntArithmetic() {
  }

  public static int clamp(int x, int min, int max) {
    // The arguments go through in the same order: value, lower bound, upper bound.
    return IntBase.boundedValue(x, min, max);
  }

  @NotNull
  public static IntProgression step(@NotNull IntProgression range, int step) {
    // Checks on the step value are whatever IntBase.stepped performs; none are added here.
    return IntBase.stepped(range, step);
  }

  @NotNull
  public static IntProgression rangeTo(int from, int to) {
    return IntBase.rangeFrom(from, to);
  }

  public static int min(int x, int y) {
    return IntBase.lesserOf(x, y);
  }

  @NotNull
  public static IntProgression downTo(int from, int to) {
    return IntBase.rangeDownFrom(from, to);
  }

  public static int max(int x, int y) {
    return IntBase.greaterOf(x, y);
  }
}
