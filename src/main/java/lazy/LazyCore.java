/*
 * Stateless; its package-private constructor confines creation and subclassing to package lazy.
 */
package lazy;

public class LazyCore {

    LazyCore() {
    }
}
