/*
 * Abstract binding for a screen with a toolbar, a title text, a list, a switch, two buttons and
 * the ConstraintLayout helpers (barrier and guidelines) that position them. It keeps six bindable
 * values, five text or state values and a StateViewModel, and declares setters for all of them
 * except the model, which subclasses must implement. All view fields are final and set once in the
 * constructor, so a subclass has to supply every view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import common.state.reporting.StateViewModel;

public abstract class ScreenBinding extends ViewDataBinding {
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView itemsView;
    @NonNull
    public final SwitchMaterial switchView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Bindable, so each value can be set by its id through setVariable.
     */
    @Bindable
    protected CharSequence title;
    @Bindable
    protected CharSequence subtitle;
    /**
     * An observable flag, so a subclass can watch its changes after it is set, not just the
     * reference.
     */
    @Bindable
    protected ObservableBoolean isLoading;
    @Bindable
    protected CharSequence description;
    @Bindable
    protected CharSequence hint;
    /**
     * The only bindable value with no abstract setter declared here.
     */
    @Bindable
    protected StateViewModel model;

    /**
     * The watched-field count goes to ViewDataBinding unchanged, followed by eleven views in the
     * order of the fields below.
     */
    protected ScreenBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Barrier barrier, MaterialButton firstButton,
            MaterialButton secondButton, Guideline startGuideline, Guideline endGuideline,
            ConstraintLayout contentLayout, ConstraintLayout rootLayout, TextView titleView,
            RecyclerView itemsView, SwitchMaterial switchView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.itemsView = itemsView;
        this.switchView = switchView;
        this.toolbar = toolbar;
    }

    public abstract void setTitle(@NonNull CharSequence title);

    public abstract void setSubtitle(@NonNull CharSequence subtitle);

    /**
     * The only setter that accepts null, and the others take NonNull text.
     */
    public abstract void setIsLoading(@Nullable ObservableBoolean isLoading);

    public abstract void setDescription(@NonNull CharSequence description);

    public abstract void setHint(@NonNull CharSequence hint);
}
