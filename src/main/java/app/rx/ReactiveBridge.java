package app.rx;

import Wr.q;

import app.ui.row.RowItem;

import bridge.BridgeContract;
import bridge.ObjectAdapter;

public abstract class ReactiveBridge implements BridgeContract {
    public static q invoke(RowItem.RowEventDispatcher dispatcher) {
        // The cast throws ClassCastException if the adapter returns any type other than q.
        return (q) ObjectAdapter.adapt(LanguageCellModule.instance.createCellFactory(dispatcher));
    }
}
