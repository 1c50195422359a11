package lazy;

import b8.a;
import u8.d_2;

public final class LazyFactory extends LazyCore {

    private LazyFactory() {
        super();
    }

    @d_2
    public static <T> Lazy<T> lazy(@d_2 a<? extends T> initializer) {
        return LazyImpl.lazy(initializer);
    }
}
