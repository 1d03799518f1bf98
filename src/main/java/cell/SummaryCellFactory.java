/*
 * Provides the summary CellDelegate from the shared CellRegistry.instance, returned through
 * ObjectAdapter.checkProvided.
 */
package cell;

import celldelegate.CellDelegate;

import injection.BridgeContract;
import injection.ObjectAdapter;

public abstract class SummaryCellFactory implements BridgeContract {

    public static CellDelegate provide() {
        return ObjectAdapter.checkProvided(CellRegistry.instance.summaryCell());
    }
}
