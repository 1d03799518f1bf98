package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained annotation with a flag telling whether an adapter is generated.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface GenerateAdapterAnnotation {
    /**
     * No default, so every use must set generateAdapter explicitly.
     */
    boolean generateAdapter();
}
