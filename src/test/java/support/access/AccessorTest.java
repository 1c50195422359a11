/*
 * Checks that on the running JDK Accessor.getInstance gives an InternalAccessor, and that
 * makeAccessible still opens the private static primitiveTypes field of ReflectionUtils when
 * forced access finds nothing to use.
 */
package support.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;

import support.io.ReflectionUtils;

public class AccessorTest {

  @Test
  public void newerJdkGetsInternalAccessorWhichFallsBackToSetAccessible() throws Exception {
    assertTrue(Accessor.getInstance() instanceof InternalAccessor);
    Field field = ReflectionUtils.class.getDeclaredField("primitiveTypes");
    // The field is private, so a plain read must fail before makeAccessible.
    assertThrows(IllegalAccessException.class, () -> field.get(null));
    // the JDK class and member names are hidden strings, so forcing access finds nothing to use
    assertFalse(((InternalAccessor) Accessor.getInstance()).tryForceAccess(field));
    Accessor.getInstance().makeAccessible(field);
    // The map goes from a wrapper class to its primitive, so Integer gives int.
    assertEquals(int.class, ((Map<?, ?>) field.get(null)).get(Integer.class));
  }
}
