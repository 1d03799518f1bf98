/*
 * Base type for the data binding of the code-verification screen. It holds typed references to the
 * screen's buttons, chip, code field, guidelines, title, toolbar and an included overlay binding.
 * The constructor assigns each of these once. The view-model setter is abstract, so a generated
 * subclass decides how the model's values reach these views.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soldania.feature.auth.android.widget.CodeEditText;

import app.account.verification.CodeVerificationViewModel;
import app.ui.binding3.OverlayBinding;

public abstract class CodeVerificationBinding extends ViewDataBinding {
    public final MaterialButton primaryButton;

    public final MaterialButton secondaryButton;

    public final Chip chip;

    public final CodeEditText codeInput;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final OverlayBinding ctaDummy;

    public final TextView titleView;

    public final Toolbar toolbar;

    /**
     * Null until setViewModel runs. It is protected so the subclass can read it while rebinding
     * and from its text-change callback.
     */
    protected CodeVerificationViewModel viewModel;

    /**
     * `_localFieldCount` tells the base class how many observable slots the subclass will register
     * and watch.
     */
    protected CodeVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton primaryButton, MaterialButton secondaryButton, Chip chip
        , CodeEditText codeInput, Guideline startGuideline, Guideline endGuideline
        , OverlayBinding ctaDummy, TextView titleView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.chip = chip;
        this.codeInput = codeInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.ctaDummy = ctaDummy;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CodeVerificationViewModel viewModel);

}
