/*
 * Provides a registration hook whose body leaves the given registry unchanged.
 */
package app.messages;

public final class RegistryHelper {
    private RegistryHelper() {}
    public static void registerAllExtensions(
            l4.n_2 registry) {
    }
}
