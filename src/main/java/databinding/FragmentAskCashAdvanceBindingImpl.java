package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.layouts.BR;
import com.google.android.material.button.MaterialButton;
import com.soldania.R;

import ui.cashadvance.AskCashAdvanceViewModel;

/**
 * cash_advance_ask_form: the amount field is bound both ways to viewModel.amountSubject, the texts
 * show viewModel.cashAdvanceText and viewModel.currencySymbol, and the CTA is enabled by
 * viewModel.ctaEnabledLiveData.
 */
public class FragmentAskCashAdvanceBindingImpl extends FragmentAskCashAdvanceBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.text_cash_advance, 2);
        sViewsWithIds.put(R.id.edit_amount, 3);
        sViewsWithIds.put(R.id.text_currency, 4);
        sViewsWithIds.put(R.id.submit_button, 5);
    }

    /** Writes what is typed into viewModel.amountSubject. */
    private final InverseBindingListener editAmountTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            AskCashAdvanceViewModel model = FragmentAskCashAdvanceBindingImpl.this.viewModel;
            if (model != null) {
                model.getAmountSubject().set(TextViewBindingAdapter.getTextString(editAmount));
            }
        }
    };

    public FragmentAskCashAdvanceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentAskCashAdvanceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 the amount, 1 the CTA-enabled LiveData.
        super(bindingComponent, root, 2,
                (Toolbar) bindings[1],
                (TextView) bindings[2],
                (EditText) bindings[3],
                (TextView) bindings[4],
                (MaterialButton) bindings[5]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AskCashAdvanceViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(AskCashAdvanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != BR._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AskCashAdvanceViewModel model = this.viewModel;
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setText(this.textCashAdvance, model != null ? model.getCashAdvanceText() : null);
            TextViewBindingAdapter.setText(this.textCurrency, model != null ? model.getCurrencySymbol() : null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ObservableField<String> amount = model != null ? model.getAmountSubject() : null;
            updateRegistration(0, amount);
            TextViewBindingAdapter.setText(this.editAmount, amount != null ? amount.get() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            LiveData<Boolean> ctaEnabled = model != null ? model.getCtaEnabledLiveData() : null;
            updateLiveDataRegistration(1, ctaEnabled);
            this.submitButton.setEnabled(Boolean.TRUE.equals(ctaEnabled != null ? ctaEnabled.getValue() : null));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editAmount, null, null, null, editAmountTextAttrChanged);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.amountSubject
        flag 1 (0x2L): viewModel.ctaEnabledLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
