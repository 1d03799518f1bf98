package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import ui.cashadvance.AskCashAdvanceViewModel;

/** Binding of cash_advance_ask_form (AskCashAdvanceFragment). */
public abstract class FragmentAskCashAdvanceBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    public final TextView textCashAdvance;

    public final EditText editAmount;

    public final TextView textCurrency;

    public final MaterialButton submitButton;

    protected AskCashAdvanceViewModel viewModel;

    protected FragmentAskCashAdvanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, TextView textCashAdvance, EditText editAmount, TextView textCurrency,
            MaterialButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.textCashAdvance = textCashAdvance;
        this.editAmount = editAmount;
        this.textCurrency = textCurrency;
        this.submitButton = submitButton;
    }

    public abstract void setViewModel(AskCashAdvanceViewModel viewModel);

    public AskCashAdvanceViewModel getViewModel() {
        return viewModel;
    }
}
