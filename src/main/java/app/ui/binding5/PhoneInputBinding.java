/*
 * Base type for the data binding of a phone-entry screen. It holds typed references to the primary
 * and secondary buttons, the phone field and its layout, two guidelines, a container, a toolbar
 * and an included label binding. It also holds a SignInViewModel. The constructor assigns every
 * view reference once. The abstract setter leaves to a generated subclass how the model's values
 * reach these views.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.signin.SignInViewModel;
import app.ui.binding3.TextLabelBinding;

public abstract class PhoneInputBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final TextInputEditText phoneInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextLabelBinding ctaDummy;

    public final TextInputLayout phoneLayout;

    public final FrameLayout container;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel runs. It is protected so the subclass's rebinding code can read it.
     */
    protected SignInViewModel viewModel;

    /**
     * `_localFieldCount` passes the number of observable slots the subclass registers to the base
     * class.
     */
    protected PhoneInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton primaryButton, MaterialButton secondaryButton, TextInputEditText phoneInput
        , Guideline startGuideline, Guideline endGuideline, TextLabelBinding ctaDummy
        , TextInputLayout phoneLayout, FrameLayout container, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.phoneInput = phoneInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.ctaDummy = ctaDummy;
        this.phoneLayout = phoneLayout;
        this.container = container;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SignInViewModel viewModel);

}
