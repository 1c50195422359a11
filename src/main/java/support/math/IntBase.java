/*
 * Static int helpers for clamping, minimum and maximum, and for building closed Kotlin
 * progressions that run up, down or with a new step.
 */
package support.math;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public class IntBase {
  IntBase() {
  }

  static int boundedValue(int x, int min, int max) {
    // For example, (15, 0, 10) gives 10 and (-3, 0, 10) gives 0.
    return x < min ? min : (x > max ? max : x);
  }

  static IntProgression stepped(IntProgression range, int step) {
    // the step keeps the direction of the range
    return IntProgression.Companion.fromClosedRange(range.getFirst(), range.getLast(), range.getStep() > 0 ? step : -step);
  }

  static IntProgression rangeFrom(int from, int to) {
    return new IntRange(from, to);
  }

  static IntProgression rangeDownFrom(int from, int to) {
    // From 5 to 1 yields 5, 4, 3, 2, 1; from 1 to 5 is empty.
    return IntProgression.Companion.fromClosedRange(from, to, -1);
  }

  static int lesserOf(int x, int y) {
    return Math.min(x, y);
  }

  static int greaterOf(int x, int y) {
    return Math.max(x, y);
  }
}
