package support.math;

public class IntBase {
  IntBase() {
  }

  static int boundedValue(int x, int min, int max) {
    return x < min ? min : (x > max ? max : x);
  }

  static i_2 stepped(i_2 range, int step) {
    // the step keeps the direction of the range
    return new i_2(range.getFirst(), range.getLast(), range.getStep() > 0 ? step : -step);
  }

  static i_2 rangeFrom(int from, int to) {
    return new i_2(from, to, 1);
  }

  static k_2 rangeDownFrom(int from, int to) {
    return new k_2(from, to);
  }

  static int lesserOf(int x, int y) {
    return Math.min(x, y);
  }

  static int greaterOf(int x, int y) {
    return Math.max(x, y);
  }
}
