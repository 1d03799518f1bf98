/*
 * Supplies a default Version; each createDefault call builds a new one from fixed numbers.
 */
package app.core.value;

/**
 * Creates the default {@link Version}.
 */
final class DefaultFactory {

    public static final DefaultFactory INSTANCE = new DefaultFactory();

    private DefaultFactory() {
    }

    public static final Version createDefault() {
        return new Version(2, 2, 0);
    }
}
