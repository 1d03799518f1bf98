/*
 * Defines an annotation with a required string value, kept at runtime so reflection can read it.
 */
package app.mock;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EndpointPath {
    String value();
}
