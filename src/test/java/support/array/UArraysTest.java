/*
 * Checks UArrays' content equality for each array type and its string forms, which print elements
 * as unsigned values.
 */
package support.array;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UArraysTest {

  @Test
  public void arraysCompareByContentAndPrintUnsigned() {
    assertTrue(UArrays.equalsInts(new int[]{1, -1}, new int[]{1, -1}));
    // Arrays of different length are unequal even though the shorter one matches the longer one's
    // start.
    assertFalse(UArrays.equalsBytes(new byte[]{1}, new byte[]{1, 2}));
    assertFalse(UArrays.equalsShorts(new short[]{1, 2}, new short[]{2, 1}));
    assertTrue(UArrays.equalsLongs(new long[0], new long[0]));
    // -1 read as an unsigned 32-bit value is 2^32 - 1 = 4294967295; bytes and shorts wrap the same
    // way, to 255 and 65535.
    assertEquals("[1, 4294967295]", UArrays.intsToString(new int[]{1, -1}));
    assertEquals("[255, 0, 127]", UArrays.bytesToString(new byte[]{-1, 0, 127}));
    assertEquals("[65535]", UArrays.shortsToString(new short[]{-1}));
    assertEquals("[18446744073709551615, 2]", UArrays.longsToString(new long[]{-1, 2}));
    assertEquals("[]", UArrays.intsToString(new int[0]));
  }
}
