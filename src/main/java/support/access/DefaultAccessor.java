/*
 * Accessor used below Java 9: it grants access through the standard setAccessible call.
 */
package support.access;

import java.lang.reflect.AccessibleObject;

final class DefaultAccessor extends Accessor {

  @Override
  public void makeAccessible(AccessibleObject member) {
    member.setAccessible(true);
  }
}
