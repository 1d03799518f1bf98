/*
 * Provides the coin info CellDelegate from the shared CellRegistry.instance, returned through
 * ObjectAdapter.checkProvided.
 */
package cell;

import celldelegate.CellDelegate;

import injection.BridgeContract;
import injection.ObjectAdapter;

public abstract class CoinInfoCellFactory implements BridgeContract {

    public static CellDelegate provide() {
        return ObjectAdapter.checkProvided(CellRegistry.instance.coinInfoCell());
    }
}
