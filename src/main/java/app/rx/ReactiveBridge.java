package app.rx;

import kotlin.Pair;

import app.ui.row.RowItem;

import bridge.BridgeContract;
import bridge.ObjectAdapter;

public abstract class ReactiveBridge implements BridgeContract {
    public static Pair invoke(RowItem.RowEventDispatcher dispatcher) {
        // The cast throws ClassCastException if the adapter returns any type other than Pair.
        return (Pair) ObjectAdapter.adapt(LanguageCellModule.INSTANCE.createCellFactory(dispatcher));
    }
}
