package support.math;

/**
 * An int progression: first, last and step, where last is the last value the step reaches
 * without passing the end (empty when it cannot start).
 */
public class i_2 {
  private final int first;
  private final int last;
  private final int step;

  i_2(int start, int endInclusive, int step) {
    this.first = start;
    this.last = lastElement(start, endInclusive, step);
    this.step = step;
  }

  private static int lastElement(int start, int end, int step) {
    if (step > 0) {
      return start >= end ? end : end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step);
    }
    return start <= end ? end : end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step);
  }

  public int getFirst() {
    return first;
  }

  public int getLast() {
    return last;
  }

  public int getStep() {
    return step;
  }
}
