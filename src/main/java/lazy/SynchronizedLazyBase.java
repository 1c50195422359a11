/*
 * Stateless; the package-private constructor keeps creation and subclassing within package lazy.
 */
package lazy;

public class SynchronizedLazyBase {

    SynchronizedLazyBase() {
    }
}
