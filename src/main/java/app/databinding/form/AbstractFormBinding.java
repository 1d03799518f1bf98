/*
 * Data-binding base for the cash advance form. It holds the form's views as public final fields:
 * amount input, submit button, title, subtitle, toolbar, two guidelines and the included info
 * cell. It also holds the AskCashAdvanceViewModel variable, which subclasses store through
 * setViewModel and read when they bind.
 */
package app.databinding.form;

import app.ui.binding3.CardItemBaseBinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ui.cashadvance.AskCashAdvanceViewModel;

public abstract class AbstractFormBinding extends ViewDataBinding {
    public final Guideline endGuideline;
    public final CardItemBaseBinding infoCell;
    public final EditText amountInput;
    public final MaterialButton submitButton;
    public final Guideline startGuideline;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Protected so that the subclass's setViewModel can write it and its binding code can read it
     * on each pass.
     */
    protected AskCashAdvanceViewModel viewModel;
    public final Toolbar toolbar;

    public abstract void setViewModel(AskCashAdvanceViewModel viewModel);

    /**
     * The parameter order differs from the field order. FormBindingImpl passes each view by its
     * slot in the mapBindings array.
     */
    protected AbstractFormBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton submitButton, EditText amountInput, Guideline startGuideline, Guideline endGuideline, CardItemBaseBinding infoCell, TextView titleText, TextView subtitleText, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.amountInput = amountInput;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.infoCell = infoCell;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }
}
