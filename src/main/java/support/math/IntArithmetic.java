package support.math;

import support.math.i_2;
import support.math.k_2;

public final class IntArithmetic extends IntBase {
  private IntArithmetic() {
  }

  public static int clamp(int x, int min, int max) {
    return IntBase.boundedValue(x, min, max);
  }

  @u8.d_2
  public static i_2 step(@u8.d_2 i_2 range, int step) {
    return IntBase.stepped(range, step);
  }

  @u8.d_2
  public static i_2 rangeTo(int from, int to) {
    return IntBase.rangeFrom(from, to);
  }

  public static int min(int x, int y) {
    return IntBase.lesserOf(x, y);
  }

  @u8.d_2
  public static k_2 downTo(int from, int to) {
    return IntBase.rangeDownFrom(from, to);
  }

  public static int max(int x, int y) {
    return IntBase.greaterOf(x, y);
  }
}
