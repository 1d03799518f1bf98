/*
 * One shared instance; the private constructor prevents creating any other.
 */
package app.core.value;

/**
 * Stateless singleton object.
 */
public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }
}
