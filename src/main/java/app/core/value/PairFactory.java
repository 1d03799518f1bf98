package app.core.value;

import kotlin.Pair;

/**
 * Helper for creating a {@link Pair} from two values.
 */
public abstract class PairFactory {

    public static final Pair pairOf(Object first, Object second) {
        // Returns a new Pair each call, with first and second passed in the given order.
        return new Pair(first, second);
    }
}
