/*
 * Final UnsafeLazyBase subclass; its private constructor blocks outside instantiation.
 */
package lazy;

public final class UnsafeLazy extends UnsafeLazyBase {

    private UnsafeLazy() {
        super();
    }
}
