/*
 * Holds typed references to the views of a sign-in detail form and to the SignInViewModel they
 * display. The views are two buttons, an email field inside its layout, two guidelines, a toolbar
 * and the root containers, plus the binding of an included overlay layout. A concrete subclass
 * hands every view to the constructor once and implements setViewModel to push model values into
 * them.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import auth.signin.SignInViewModel;
import app.ui.binding3.OverlayBinding;

public abstract class DetailFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final Guideline endGuideline;
    /**
     * This is the binding of an included layout rather than a plain view, and it is the only
     * reference here that may be null.
     */
    @Nullable
    public final OverlayBinding ctaCell;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Protected and not final, so the subclass that implements setViewModel can store the model
     * here and read it while binding.
     */
    protected SignInViewModel viewModel;

    protected DetailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ConstraintLayout root, @NonNull MaterialButton submitButton,
        @NonNull MaterialButton cancelButton, @NonNull TextInputEditText emailInput,
        @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
        @Nullable OverlayBinding ctaCell, @NonNull TextInputLayout emailLayout,
        @NonNull FrameLayout rootFrame, @NonNull Toolbar toolbar) {
        // Java requires the ViewDataBinding setup to run first. It receives the binding component,
        // the root view and the count of observed sources before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.ctaCell = ctaCell;
        this.emailLayout = emailLayout;
        this.rootFrame = rootFrame;
        this.toolbar = toolbar;
    }

    /**
     * The annotation allows null. How a new model reaches the views is decided by the concrete
     * subclass.
     */
    public abstract void setViewModel(@Nullable SignInViewModel viewModel);

}
