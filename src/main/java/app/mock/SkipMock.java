package app.mock;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime-retained marker annotation: a service method carrying it is sent to the server as is,
 * without the mock path rewrite.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface SkipMock {
}
