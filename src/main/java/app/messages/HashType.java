package app.messages;

/**
 * Enum kept on the wire as its number. A number with no constant here reads as UNRECOGNIZED.
 */
public enum HashType {
  UNKNOWN_HASH(0),
  UNRECOGNIZED(-1),
  ;

  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value, or null if there is none.
   */
  public static HashType forNumber(int value) {
    switch (value) {
      case 0: return UNKNOWN_HASH;
      default: return null;
    }
  }

  private final int value;

  private HashType(int value) {
    this.value = value;
  }
}
