package app.mock;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Retained at runtime. Without an explicit value, no server error is mocked.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MockServerError {
    /**
     * Whether a server error should be mocked.
     */
    boolean mockServerError() default false;
}
