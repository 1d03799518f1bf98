package app.core.value;

/**
 * Holder of a value with a success flag.
 */
public interface ValueHolder {
    /**
     * SuccessResult always returns true here.
     */
    boolean isSuccess();
    Object getValue();
}
