/*
 * Abstract data binding for a screen with a toolbar, a recycler list and a button. All three are
 * driven by one timesheet day view model that a subclass receives through setItems and binds to
 * those views.
 */
package app.databinding2;

import timesheet.day.TimesheetDayViewModel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ListToolbarBinding extends ViewDataBinding {
  /**
   * Holds the single view model given to setItems; the implementation accepts null and then binds
   * empty or default values.
   */
  protected TimesheetDayViewModel items;

  public final MaterialButton button;

  public final RecyclerView list;

  public final Toolbar toolbar;

  protected ListToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton button, RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.list = list;
    this.toolbar = toolbar;
  }

  public abstract void setItems(TimesheetDayViewModel items);
}
