/*
 * Checks IntArithmetic's clamp, min and max and its builders of Kotlin IntProgression values,
 * comparing each progression by first, last and step joined into one string so a failure shows all
 * three.
 */
package support.math;

import static org.junit.Assert.assertEquals;

import kotlin.ranges.IntProgression;
import org.junit.Test;

public class IntArithmeticTest {

  private static void assertProgression(int first, int last, int step, IntProgression range) {
    assertEquals(first + ".." + last + " step " + step,
        range.getFirst() + ".." + range.getLast() + " step " + range.getStep());
  }

  @Test
  public void clampMinAndMax() {
    // The value comes first, then the bounds: 5 above 3 gives 3 and -1 below 0 gives 0.
    assertEquals(3, IntArithmetic.clamp(5, 0, 3));
    assertEquals(0, IntArithmetic.clamp(-1, 0, 3));
    assertEquals(2, IntArithmetic.clamp(2, 0, 3));
    assertEquals(-4, IntArithmetic.min(-4, 2));
    assertEquals(2, IntArithmetic.max(-4, 2));
  }

  @Test
  public void rangesEndOnTheLastValueTheStepReaches() {
    assertProgression(1, 10, 1, IntArithmetic.rangeTo(1, 10));
    // From 1 with step 4 the values are 1, 5, 9; 13 passes 10, so last is 9.
    assertProgression(1, 9, 4, IntArithmetic.step(IntArithmetic.rangeTo(1, 10), 4));
    // From -7 with step 3: -7, -4, -1, 2, 5; the next, 8, passes 6, so last is 5.
    assertProgression(-7, 5, 3, IntArithmetic.step(IntArithmetic.rangeTo(-7, 6), 3));
    assertProgression(10, 1, -1, IntArithmetic.downTo(10, 1));
    // stepping a falling range keeps it falling
    assertProgression(10, 4, -3, IntArithmetic.step(IntArithmetic.downTo(10, 2), 3));
  }
}
