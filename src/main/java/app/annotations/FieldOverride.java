package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained annotation holding an optional alternate name and an ignore flag.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldOverride {
    /**
     * Optional alternate name for the field.
     */
    String name() default "\0";

    /**
     * Indicates whether the field should be ignored.
     */
    boolean ignore() default false;
}
