/*
 * Returns the cell that ReimbursementCellFactory's reimbursementCell builds for the given row
 * dispatcher, passed through ObjectAdapter.adapt as a raw Pair.
 */
package app.auth.provider;

import kotlin.Pair;

import app.bridge.BridgeContract;
import app.bridge.ObjectAdapter;
import app.ui.row.RowItem;

public abstract class ByIdProvider implements BridgeContract {

    public static Pair provideById(RowItem.RowEventDispatcher dispatcher) {
        return ObjectAdapter.adapt(ReimbursementCellFactory.INSTANCE.reimbursementCell(dispatcher));
    }
}
