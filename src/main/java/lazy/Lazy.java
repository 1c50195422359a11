package lazy;

/**
 * A value computed on its first use and kept from then on.
 */
public interface Lazy<T> {

    T getValue();
}
