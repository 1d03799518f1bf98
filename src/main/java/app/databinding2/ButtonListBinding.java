/*
 * Abstract data binding base for a layout with a MaterialButton, a RecyclerView and a Toolbar,
 * bound to a WeeklyTimesheetViewModel item. Subclasses receive the three views through the
 * constructor and implement setItem to store the model and schedule a rebind.
 */
package app.databinding2;

import app.timesheet2.WeeklyTimesheetViewModel;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding for a list with a toolbar and an action button.
 */
public abstract class ButtonListBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * Stored by ButtonToolbarBinding.setItem and read in its executeBindings, where a null model
     * is handled and leaves every LiveData slot unregistered.
     */
    protected WeeklyTimesheetViewModel item;

    protected ButtonListBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            MaterialButton button,
            RecyclerView recyclerView,
            Toolbar toolbar) {
        super(bindingComponent, rootView, localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setItem(
            WeeklyTimesheetViewModel viewModel);
}
