/*
 * A meta-annotation, kept at runtime, that lists element kinds for another annotation type; the
 * list is empty by default.
 */
package attribution.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用于某个注解的注解
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
public @interface TargetAnnotation {
  ElementType[] value() default {};
}
