/*
 * Four interaction kinds, each carrying a string equal to its constant name, which toString
 * returns. fromValue and validateValue scan values() with equals, so matching is exact and
 * case-sensitive.
 */
package welrevel.messages;

import androidx.annotation.Nullable;

public enum InteractionType {
    INVITE      ("INVITE"),
    REQUEST     ("REQUEST"),
    CHALLENGE   ("CHALLENGE"),
    SHARE       ("SHARE");

    private final String value;

    InteractionType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }

    /**
     * Returns null for null or unmatched input; for example "invite" gives null, while "INVITE"
     * gives INVITE.
     */
    @Nullable
    public static InteractionType fromValue(String value) {
        for (InteractionType interactionType : InteractionType.values()) {
            if (interactionType.toString().equals(value)) {
                return interactionType;
            }
        }
        return null;
    }

    /**
     * Returns the argument itself rather than a constant.
     */
    @Nullable
    public static String validateValue(String value) {
        for (InteractionType interactionType : InteractionType.values()) {
            if (interactionType.toString().equals(value)) {
                return value;
            }
        }
        return null;
    }
}
