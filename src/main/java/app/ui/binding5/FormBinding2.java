/*
 * Holds typed references to the views of a password-reset form and to the PasswordResetViewModel
 * they display. The views are an email field and a password field, each inside its own layout, a
 * submit button, two guidelines, a toolbar and the root containers, plus an included overlay
 * binding. FormBindingImpl fills these final fields through the constructor from the slots found
 * in the inflated layout. It also implements setViewModel so that a new model schedules a rebind.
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

import app.auth.passwordreset.PasswordResetViewModel;
import app.ui.binding3.OverlayBinding;

public abstract class FormBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final Guideline endGuideline;
    /**
     * This is the binding of an included layout rather than a view, and it is the only reference
     * here declared nullable.
     */
    @Nullable
    public final OverlayBinding ctaCell;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout passwordLayout;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Toolbar toolbar;
    /**
     * FormBindingImpl.setViewModel stores the model here. Its executeBindings pass and its two
     * text watchers read it back.
     */
    protected PasswordResetViewModel viewModel;

    protected FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull ConstraintLayout root,
        @NonNull MaterialButton submitButton, @NonNull TextInputEditText emailInput,
        @NonNull TextInputEditText passwordInput, @NonNull Guideline startGuideline,
        @NonNull Guideline endGuideline, @Nullable OverlayBinding ctaCell,
        @NonNull TextInputLayout emailLayout, @NonNull TextInputLayout passwordLayout,
        @NonNull FrameLayout rootFrame, @NonNull Toolbar toolbar) {
        // The third argument is the number of observable sources the subclass tracks.
        // ViewDataBinding must receive it before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.ctaCell = ctaCell;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.rootFrame = rootFrame;
        this.toolbar = toolbar;
    }

    /**
     * The annotation allows null. FormBindingImpl then clears every model-derived value on the
     * next pass, because each lookup falls back to null.
     */
    public abstract void setViewModel(@Nullable PasswordResetViewModel viewModel);

}
