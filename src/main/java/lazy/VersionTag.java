package lazy;

/**
 * Marks the version since which a member is available.
 */
public @interface VersionTag {
    String version();
}
