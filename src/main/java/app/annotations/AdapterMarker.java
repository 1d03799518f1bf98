package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AdapterMarker {
}
