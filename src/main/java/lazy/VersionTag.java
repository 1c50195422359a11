package lazy;

/**
 * Marks the version since which a member is available (lazy.t0_2 is the same annotation).
 */
public @interface VersionTag {
    String version();
}
