/*
 * Builds BooleanState instances, with a defaults entry point for callers that leave out the flag.
 */
package markdown;

public abstract class BooleanStateKt {
    public static final BooleanState booleanState(boolean enabled) {
        return new BooleanStateImpl(enabled);
    }

    public static BooleanState booleanState$default(boolean enabled, int mask, Object marker) {
        // Mask bit 1 marks the flag as omitted, so it falls back to false; the marker argument is
        // never read.
        if ((mask & 1) != 0) {
            enabled = false;
        }
        return booleanState(enabled);
    }
}
