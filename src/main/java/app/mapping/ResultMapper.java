package app.mapping;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import kotlin.Pair;
import app.ui.row.RowItem;

/**
 * Provides a {@link Pair} for a {@link RowItem.RowEventDispatcher}.
 */
public abstract class ResultMapper implements BridgeContract {

    /**
     * Returns the pair built by {@link ResultMapperModule} for the given dispatcher,
     * passed through {@link ObjectAdapter#unwrap}.
     *
     * @param rowEventDispatcher the dispatcher to convert
     * @return the resulting pair
     */
    public static Pair toResult(RowItem.RowEventDispatcher rowEventDispatcher) {
        // The cast is unchecked, so a non-Pair result from unwrap throws ClassCastException here.
        return (Pair) ObjectAdapter.unwrap(ResultMapperModule.INSTANCE.convert(rowEventDispatcher));
    }
}
