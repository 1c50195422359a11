package lazy;

/**
 * Marks a member of the unsigned array API as experimental.
 */
public @interface k_2 {
}
