/*
 * Abstract data binding for a break form with a toolbar, a save button and three included cell
 * bindings. All are driven by one timesheet break view model, set through setModel.
 */
package app.databinding2;

import timesheet.TimesheetBreakViewModel;
import app.ui.binding3.ChipCardBinding;
import app.ui.binding3.DividerBinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ProfileFormBinding extends ViewDataBinding {
  protected TimesheetBreakViewModel model;

  public final MaterialButton saveButton;

  public final ChipCardBinding firstCell;

  public final ChipCardBinding secondCell;

  public final DividerBinding photoCell;

  public final Toolbar toolbar;

  /**
   * The cell parameters map in order: chip becomes firstCell, chipCard becomes secondCell and cell
   * becomes photoCell, so the subclass must pass them in that order.
   */
  protected ProfileFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton saveButton, ChipCardBinding chip, ChipCardBinding chipCard,
      DividerBinding cell, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.firstCell = chip;
    this.secondCell = chipCard;
    this.photoCell = cell;
    this.toolbar = toolbar;
  }

  public abstract void setModel(TimesheetBreakViewModel model);
}
