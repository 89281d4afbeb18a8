package app.rules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inclusive size bounds for text, collections and maps; an empty message falls back to the
 * validator's default.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LengthRule {
    int min() default 0;

    int max() default Integer.MAX_VALUE;

    String message() default "";
}
