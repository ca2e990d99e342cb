package fr.quariria.np.core.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A Map field written as one property per entry, keyed by keyMethod called on the entry's key.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SerializeAsFlatMap {

    String keyMethod() default "toString";
}
