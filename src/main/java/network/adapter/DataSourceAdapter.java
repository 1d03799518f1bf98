/*
 * Static fetch asks PickerCellRegistry.INSTANCE for a cell tied to the given dispatcher, unwraps
 * it through BridgeContract and casts it to PickerCell.
 */
package network.adapter;

import app.ui.row.RowItem;
import app.ui.row.PickerCell;

import bridge.BridgeContract;
import bridge.ProvisionFactory;

public abstract class DataSourceAdapter implements ProvisionFactory {

  public static PickerCell fetch(
      final RowItem.RowEventDispatcher rowEventDispatcher) {
    return (PickerCell) BridgeContract.unwrap(PickerCellRegistry.INSTANCE.createPickerCell(rowEventDispatcher));
  }
}
