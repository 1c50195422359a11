/*
 * An empty base class whose package-private constructor allows subclasses only inside
 * attribution.compat.
 */
package attribution.compat;

public class ConstantsBase {
  ConstantsBase() {}
}
