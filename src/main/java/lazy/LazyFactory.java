/*
 * Non-instantiable LazyCore subclass whose static lazy method passes the initializer to
 * LazyImpl.lazy and returns its result.
 */
package lazy;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class LazyFactory extends LazyCore {

    private LazyFactory() {
        super();
    }

    @NotNull
    public static <T> Lazy<T> lazy(@NotNull Function0<? extends T> initializer) {
        return LazyImpl.lazy(initializer);
    }
}
