/*
 * Creates Lazy values that run their initializer at most once: a volatile read returns a stored
 * value without locking, and the first caller to find the sentinel computes it under the holder's
 * monitor.
 */
package lazy;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

final class LazyImpl {

    private LazyImpl() {
    }

    @NotNull
    static <T> Lazy<T> lazy(@NotNull Function0<? extends T> initializer) {
        return new SynchronizedLazyImpl<T>(initializer);
    }

    /**
     * Runs the initializer once, under a lock, and keeps its value.
     */
    private static final class SynchronizedLazyImpl<T> implements Lazy<T> {
        /**
         * The sentinel, not null, means uncomputed, so a null result is still kept.
         */
        private static final Object UNINITIALIZED = new Object();
        private Function0<? extends T> initializer;
        private volatile Object value = UNINITIALIZED;

        SynchronizedLazyImpl(Function0<? extends T> initializer) {
            this.initializer = initializer;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T getValue() {
            Object v = value;
            if (v != UNINITIALIZED) {
                return (T) v;
            }
            synchronized (this) {
                // Rechecked under the lock, since another thread may have stored a value
                // meanwhile.
                if (value == UNINITIALIZED) {
                    value = initializer.invoke();
                    initializer = null;
                }
                return (T) value;
            }
        }
    }
}
