/*
 * Declares the abstract data-binding holder for a form screen backed by a ResetPasswordViewModel.
 * It keeps public final references to the toolbar, root and frame layouts, guidelines, text input
 * and its layout, a chip, the submit button and two included bindings, plus a protected model
 * slot. A concrete subclass locates these views, hands them to the constructor and implements
 * setViewModel to store the model and schedule a rebind.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.auth.resetpassword.ResetPasswordViewModel;
import app.ui.binding3.CardItemBaseBinding;
import app.ui.binding3.OverlayBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ChipFormBaseBinding extends ViewDataBinding {

    public final CardItemBaseBinding blocInfoCell;

    public final MaterialButton submitButton;

    public final Chip chipView;

    public final TextInputEditText inputField;

    public final Guideline startGuide;

    public final Guideline endGuide;

    public final OverlayBinding ctaCell;

    public final TextInputLayout inputLayout;

    public final FrameLayout frameRoot;

    public final Toolbar toolbar;

    public final ConstraintLayout rootLayout;

    /**
     * Null until a subclass's setViewModel stores a model, so code that reads it must handle null.
     */
    protected ResetPasswordViewModel model;

    /**
     * localFieldCount is forwarded to ViewDataBinding as the number of observable slots the
     * subclass may register. Each view argument is stored unchanged in its matching final field,
     * so callers must pass the instances found under root.
     */
    protected ChipFormBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                  ConstraintLayout rootLayout,
                                  MaterialButton submitButton,
                                  Chip chipView,
                                  TextInputEditText inputField,
                                  Guideline startGuide,
                                  Guideline endGuide,
                                  CardItemBaseBinding blocInfoCell,
                                  OverlayBinding ctaCell,
                                  TextInputLayout inputLayout,
                                  FrameLayout frameRoot,
                                  Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.chipView = chipView;
        this.inputField = inputField;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.blocInfoCell = blocInfoCell;
        this.ctaCell = ctaCell;
        this.inputLayout = inputLayout;
        this.frameRoot = frameRoot;
        this.toolbar = toolbar;
    }

    /**
     * The shown implementation stores the model and requests a rebind; views change on the next
     * binding pass, not inside this call.
     */
    public abstract void setViewModel(ResetPasswordViewModel model);
}
