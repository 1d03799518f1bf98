/*
 * Holds typed references to the views of a referral form and to the ReferralViewModel they
 * display. The views are submit and cancel buttons, an email field inside its layout, a message
 * text view, two guidelines and a toolbar. LoadingFormBindingImpl hands the views to the
 * constructor once and implements setViewModel.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.referral2.ReferralViewModel;

public abstract class LoadingFormBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Toolbar toolbar;
    /**
     * LoadingFormBindingImpl.setViewModel stores the model here. Its executeBindings pass and its
     * text watcher read it back.
     */
    protected ReferralViewModel viewModel;

    protected LoadingFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
        @NonNull MaterialButton submitButton, @NonNull MaterialButton cancelButton,
        @NonNull TextInputEditText emailInput, @NonNull Guideline startGuideline,
        @NonNull Guideline endGuideline, @Nullable TextInputLayout emailLayout,
        @NonNull TextView messageView, @Nullable Toolbar toolbar) {
        // ViewDataBinding receives the count of observed sources here, before any field is
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.emailInput = emailInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.emailLayout = emailLayout;
        this.messageView = messageView;
        this.toolbar = toolbar;
    }

    /**
     * The annotation allows null, and then every model value falls back to null or false on the
     * next pass.
     */
    public abstract void setViewModel(@Nullable ReferralViewModel viewModel);

}
