package serialization;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the adapter class for the annotated type or field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface Adapter {

    /**
     * Indicate the type adapter of annotated class.
     */
    Class<?> value();

    /**
     * Indicate the null-safe policy of serializing.
     */
    boolean nullSafe() default true;
}
