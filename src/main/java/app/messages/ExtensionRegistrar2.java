/*
 * Provides an uninstantiable class whose registerAllExtensions leaves the given registry
 * untouched.
 */
package app.messages;

public final class ExtensionRegistrar2 {
  private ExtensionRegistrar2() {}
  public static void registerAllExtensions(
      l4.n_2 registry) {
  }
}
