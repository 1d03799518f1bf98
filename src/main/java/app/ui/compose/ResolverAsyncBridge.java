package app.ui.compose;

import Wr.q;

import app.ui.row.RowItem;

import bridge.BridgeContract;
import bridge.ObjectAdapter;

public abstract class ResolverAsyncBridge implements BridgeContract {
    /**
     * The cast throws ClassCastException if the adapter returns any type other than q.
     */
    public static q resolveAsync(RowItem.RowEventDispatcher dispatcher) {
        return (q) ObjectAdapter.adapt(ViewModelFactory.instance.createEventViewModel(dispatcher));
    }
}
