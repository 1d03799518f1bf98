/*
 * The subclass constructor locates the seven views and passes them to this constructor in a fixed
 * order. The view model lives in a bindable protected field that getViewModel reads back directly.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import weltetia.DisabilityViewModel;

/**
 * Abstract holder for the slider form: action button, two guidelines, container, label, slider and
 * toolbar, plus the DisabilityViewModel variable. Subclasses apply the model through
 * setViewModel.
 */
public abstract class SliderFormBinding extends ViewDataBinding {

    // views
    @NonNull
    public final MaterialButton button;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final Slider slider;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected DisabilityViewModel viewModel;
    /**
     * The order of the view parameters must match the casts made in the subclass constructor.
     * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses.
     */
    protected SliderFormBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, Guideline guidelineStart, Guideline guidelineEnd, FrameLayout container, TextView label, Slider slider, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.container = container;
        this.label = label;
        this.slider = slider;
        this.toolbar = toolbar;
    }
    /**
     * Returns the field as it stands, which is null until assigned.
     */
    public DisabilityViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(DisabilityViewModel viewModel);
}
