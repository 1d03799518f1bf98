/*
 * Abstract base for SummaryBinding. It holds public final references to the layout's views and to
 * the included overlay binding, plus the current view model. The subclass constructor passes in
 * each view, cast from its mapped slot, and the local observable count goes straight to
 * ViewDataBinding.
 */
package app.ui.binding5;

import signup.SignUpViewModel;
import app.ui.binding3.OverlayBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldania.uikit.widget.ViewPagerIndicator;

public abstract class SummaryBindingBase extends ViewDataBinding {

    public final TextInputLayout inputLayout;
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final MaterialButton submitButton;
    public final ViewPagerIndicator pageIndicator;
    public final TextInputEditText titleInput;
    public final OverlayBinding ctaDummy;
    public final Toolbar toolbar;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    /**
     * Written by the subclass's setViewModel and read by executeBindings and the inverse listener.
     * Until a model is bound it is null, and those readers then fall back to defaults or skip the
     * write.
     */
    protected SignUpViewModel mViewModel;

    /**
     * Each reference is assigned exactly once, here; the slot order is decided by the caller, not
     * by this parameter list.
     */
    protected SummaryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout rootLayout
            , MaterialButton submitButton
            , TextInputEditText titleInput
            , Guideline startGuideline
            , Guideline endGuideline
            , ViewPagerIndicator pageIndicator
            , OverlayBinding ctaDummy
            , TextInputLayout inputLayout
            , FrameLayout frameContainer
            , Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.titleInput = titleInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.pageIndicator = pageIndicator;
        this.ctaDummy = ctaDummy;
        this.inputLayout = inputLayout;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
    }

    /**
     * SummaryBinding's implementation stores the model, marks its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(SignUpViewModel viewModel);
}
