/*
 * Holds double values for e and pi and two empty version-tagged methods, and cannot be
 * instantiated.
 */
package attribution.compat;

import lazy.VersionTag;

public final class Constants extends ConstantsBase {
  public static final double EULER = 2.718281828459045;
  public static final double PI = 3.141592653589793;
  private Constants() {}


  @VersionTag(version = "1.2")
  public static void initFirst() {}

  @VersionTag(version = "1.2" )
  public static void  initSecond() {}
}
