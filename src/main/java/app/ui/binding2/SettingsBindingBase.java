/*
 * Holds the views of a settings-style layout, an action button, two panels, a list, two switches
 * and a toolbar, together with the CvReviewViewModel that the concrete binding reads on each pass.
 * The view references are final and are assigned once in the constructor, in the order the
 * subclass passes them from its mapped bindings array.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.cv.CvReviewViewModel;

public abstract class SettingsBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ConstraintLayout firstPanel;
    public final ConstraintLayout secondPanel;
    public final RecyclerView itemList;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;
    public final Toolbar toolbar;
    /**
     * Null until setViewModel runs; SettingsBinding reads it during its dirty-flag pass and treats
     * null as every value false.
     */
    protected CvReviewViewModel viewModel;

    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton actionButton, ConstraintLayout firstPanel, ConstraintLayout secondPanel,
        RecyclerView itemList, SwitchMaterial firstSwitch, SwitchMaterial secondSwitch,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.itemList = itemList;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CvReviewViewModel viewModel);

}
