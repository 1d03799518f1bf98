package app.ui.compose;

import kotlin.Pair;

import app.ui.row.RowItem;

import bridge.BridgeContract;
import bridge.ObjectAdapter;

public abstract class ResolverAsyncBridge implements BridgeContract {
    /**
     * The cast throws ClassCastException if the adapter returns any type other than Pair.
     */
    public static Pair resolveAsync(RowItem.RowEventDispatcher dispatcher) {
        return (Pair) ObjectAdapter.adapt(ViewModelFactory.instance.createEventViewModel(dispatcher));
    }
}
