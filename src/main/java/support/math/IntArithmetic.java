package support.math;

import support.math.i_2;
import support.math.k_2;

import org.jetbrains.annotations.NotNull;

public final class IntArithmetic extends IntBase {
  private IntArithmetic() {
  }

  public static int clamp(int x, int min, int max) {
    return IntBase.boundedValue(x, min, max);
  }

  @NotNull
  public static i_2 step(@NotNull i_2 range, int step) {
    return IntBase.stepped(range, step);
  }

  @NotNull
  public static i_2 rangeTo(int from, int to) {
    return IntBase.rangeFrom(from, to);
  }

  public static int min(int x, int y) {
    return IntBase.lesserOf(x, y);
  }

  @NotNull
  public static k_2 downTo(int from, int to) {
    return IntBase.rangeDownFrom(from, to);
  }

  public static int max(int x, int y) {
    return IntBase.greaterOf(x, y);
  }
}
