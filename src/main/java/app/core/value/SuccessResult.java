/*
 * Immutable holder: isSuccess always returns true, and getValue returns exactly what the
 * constructor received.
 */
package app.core.value;

import java.io.Serializable;

/**
 * Holder that carries a value and always reports success.
 */
public final class SuccessResult implements ValueHolder, Serializable {

    private final Object value;

    public SuccessResult(Object value) {
        this.value = value;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        // String.valueOf prints the value's own text, or null for a null value.
        return String.valueOf(getValue());
    }
}
