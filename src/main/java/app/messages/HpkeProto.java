package app.messages;

public final class HpkeProto {
  /**
   * The private constructor prevents instances; the class exists only for its static registration
   * hook.
   */
  private HpkeProto() {}

  /** Registers the extensions of these messages; there are none. */
  public static void registerAllExtensions(
      l4.n_2 registry) {
  }
}
