package network.adapter;

import app.ui.event.RowEvents;
import app.ui.row.PickerCell;

import bridge.BridgeContract;
import bridge.ProvisionFactory;

public abstract class DataSourceAdapter implements ProvisionFactory {

  public static PickerCell fetch(
      final RowEvents.RowEventDispatcher rowEventDispatcher) {
    // The cast throws ClassCastException if the unwrapped result is non-null and not a PickerCell.
    return (PickerCell) BridgeContract.unwrap(PickerCellRegistry.instance.createPickerCell(rowEventDispatcher));
  }
}
