/*
 * Accessor used from Java 9 on. It first tries to set the member's access flag directly through a
 * helper instance loaded by reflection, and falls back to plain setAccessible when that attempt
 * fails. The helper instance and the flag field are looked up once per accessor object, as its
 * fields initialize. Either lookup may give null, and then the direct path is skipped.
 */
package support.access;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

import com.google.gson.JsonIOException;

import codec.StringDecoder;

final class InternalAccessor extends Accessor {

  private static Class accessClass;

  /**
   * Loads a class by its decoded name, stores it in accessClass, and returns the value of one of
   * that class's static fields. Any failure yields null.
   */
  private static Object loadStaticInstance() {
    try {
      accessClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));

      Field instanceField = accessClass.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
      instanceField.setAccessible(true);

      return instanceField.get(null);
    } catch (Exception e) {
      return null;
    }

  }

  private static Field findFlagField() {
    try {
      return AccessibleObject.class.getDeclaredField(StringDecoder.decode(new byte[]{}, ""));
    } catch (NoSuchFieldException e) {
      return null;
    }
  }

  /**
   * Declared before flagField, so it is initialized first; loadStaticInstance also sets
   * accessClass, which tryForceAccess needs.
   */
  private final Object staticInstance = loadStaticInstance();

  private final Field flagField = findFlagField();

  @Override
  public void makeAccessible(AccessibleObject member) {
    if (!tryForceAccess(member)) {
      // fallback to default
      try {
        member.setAccessible(true);
      } catch (SecurityException e) {
        // A SecurityException from the fallback is rethrown as JsonIOException, with the member in
        // the message.
        throw new JsonIOException(StringDecoder.decode(new byte[]{}, "") + member
            + StringDecoder.decode(new byte[]{}, ""), e);
      }
    }
  }

  /**
   * Asks the helper for a long handle to flagField, then passes the member, that handle and true
   * back to the helper. Returns false when either lookup failed or any exception occurs, so
   * makeAccessible falls back to setAccessible.
   */
  boolean tryForceAccess(AccessibleObject object) {
    if (null != staticInstance && null != flagField) {
      try {
        long handle = (Long) accessClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Field.class)
            .invoke(staticInstance, flagField);
        accessClass.getMethod(StringDecoder.decode(new byte[]{}, ""), Object.class, long.class, boolean.class)
            .invoke(staticInstance, object, handle, Boolean.TRUE);
        return true;
      } catch (Exception ignored) {
      }
    }
    return false;
  }

}
