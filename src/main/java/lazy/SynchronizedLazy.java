/*
 * Final SynchronizedLazyBase subclass; its private constructor blocks outside instantiation.
 */
package lazy;

public final class SynchronizedLazy extends SynchronizedLazyBase {

    private SynchronizedLazy() {
        super();
    }
}
