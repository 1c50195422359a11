package serialization;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 序列化/反序列化配置, 默认都可以.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerialOptions {
    /**
     * 默认 true
     */
    boolean serialize() default true;

    /**
     * 默认 true
     */
    boolean deserialize() default true;
}
