/*
 * Abstract binding for a screen with four text inputs and their layouts, status and message texts,
 * an action button, a progress bar, a toolbar and ConstraintLayout helpers. A subclass supplies
 * every view through the constructor and implements setViewState. The stored state is kept in
 * viewState for the subclass's binding pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import address.args.OnBoardingAddressViewModel;

/**
 * Screen binding bound to an {@link OnBoardingAddressViewModel} through
 * {@link #setViewState(OnBoardingAddressViewModel)}.
 */
public abstract class BaseScreenBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
     * references, so anything constrained to it moves with the widest of them.
     */
    public final Barrier barrier;

    public final TextView statusText;

    public final MaterialButton actionButton;

    public final TextInputEditText emailInput;

    public final TextInputEditText passwordInput;

    public final TextInputEditText confirmInput;

    public final TextInputEditText nameInput;

    /**
     * Changing this Group's visibility applies to every view it lists, so those views can be shown
     * or hidden together.
     */
    public final Group formGroup;

    /**
     * Guidelines are invisible reference lines that other views are constrained against.
     */
    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final TextInputLayout emailLayout;

    public final TextInputLayout passwordLayout;

    public final TextInputLayout confirmLayout;

    public final TextInputLayout nameLayout;

    public final FrameLayout contentFrame;

    public final TextView messageText;

    public final ProgressBar progressBar;

    public final Toolbar toolbar;

    /**
     * Set only through the subclass's setViewState and read by that subclass when it binds.
     */
    protected OnBoardingAddressViewModel viewState;

    public abstract void setViewState(OnBoardingAddressViewModel viewState);

    /**
     * Arguments must arrive in exactly this order. Each is stored unchanged in the final field of
     * the same name, after the required superclass call.
     */
    protected BaseScreenBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier, TextView statusText, MaterialButton actionButton, TextInputEditText emailInput, TextInputEditText passwordInput, TextInputEditText confirmInput, TextInputEditText nameInput, Group formGroup, Guideline startGuideline, Guideline endGuideline, TextInputLayout emailLayout, TextInputLayout passwordLayout, TextInputLayout confirmLayout, TextInputLayout nameLayout, FrameLayout contentFrame, TextView messageText, ProgressBar progressBar, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.statusText = statusText;
        this.actionButton = actionButton;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.confirmInput = confirmInput;
        this.nameInput = nameInput;
        this.formGroup = formGroup;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.confirmLayout = confirmLayout;
        this.nameLayout = nameLayout;
        this.contentFrame = contentFrame;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

}
