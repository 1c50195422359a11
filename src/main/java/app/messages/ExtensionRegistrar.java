package app.messages;

/**
 * Static helper method for registering the extensions
 * of these messages with a {@link l4.n_2}; they declare none.
 */
public final class ExtensionRegistrar {
  /**
   * Only static members, so it is never instantiated.
   */
  private ExtensionRegistrar () {}

  /**
   * The registry is left unchanged.
   */
  public static void registerAllExtensions(
      l4.n_2 registry) {
  }
}
