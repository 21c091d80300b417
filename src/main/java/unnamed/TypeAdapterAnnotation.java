/*
 * Runtime-visible marker on classes or fields that names a Class; nullSafe is true when left out.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface TypeAdapterAnnotation {
    Class<?> value();

    boolean nullSafe() default true;
}
