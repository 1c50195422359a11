package app.messages;

public final class EcdhProto {
  /**
   * The private constructor prevents instances; the class exists only for its static registration
   * hook.
   */
  private EcdhProto() {}

  /** Registers the extensions of these messages; there are none. */
  public static void registerAllExtensions(
      l4.n_2 registry) {
  }
}
