/*
 * Final PublicationLazyBase subclass; its private constructor blocks outside instantiation.
 */
package lazy;

public final class PublicationLazy extends PublicationLazyBase {

    private PublicationLazy() {
        super();
    }
}
