package app.messages;

public final class AesGcmProto {
  /**
   * The private constructor prevents instances; only the static registration hook is offered.
   */
  private AesGcmProto() {}

  /** Registers the extensions of these messages; there are none. */
  public static void registerAllExtensions(
      l4.n_2 registry) {
  }
}
