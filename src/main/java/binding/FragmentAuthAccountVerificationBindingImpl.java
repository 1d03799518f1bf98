package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.account.verification.CodeVerificationViewModel;
import app.auth.inject.IntConstants;
import com.google.android.material.button.MaterialButton;
import com.soldania.feature.auth.R;
import com.soldania.feature.auth.android.widget.CodeEditText;
import com.soldania.feature.auth.databinding.FragmentAuthAccountVerificationBinding;

/**
 * fragment_auth_account_verification: the code field is bound both ways to viewModel.smsCode and
 * shows the error state while viewModel.sendErrorStateLiveData holds; the CTA is enabled by
 * viewModel.ctaEnabledLiveData (six characters typed) and the resend button by
 * viewModel.ctaSecondaryEnabledLiveData (the resend cooldown over).
 */
public class FragmentAuthAccountVerificationBindingImpl extends FragmentAuthAccountVerificationBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_code, 2);
        sViewsWithIds.put(R.id.bt_resend_code, 3);
        sViewsWithIds.put(R.id.bt_cta, 4);
    }

    /** Writes what is typed into viewModel.smsCode. */
    private final InverseBindingListener editCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editCode);
            CodeVerificationViewModel model = FragmentAuthAccountVerificationBindingImpl.this.viewModel;
            if (model != null) {
                model.getSmsCode().set(text);
            }
        }
    };

    public FragmentAuthAccountVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAuthAccountVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed fields: 0 the code, 1 the CTA-enabled, 2 the resend-enabled and 3 the
        // send-error LiveData.
        super(bindingComponent, root, 4,
                (Toolbar) bindings[1],
                (CodeEditText) bindings[2],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        if (IntConstants.viewModel == variableId) {
            setViewModel((CodeVerificationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(CodeVerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != IntConstants._all || localFieldId < 0 || localFieldId > 3) {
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
        CodeVerificationViewModel model = this.viewModel;

        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<String> smsCode = model != null ? model.getSmsCode() : null;
            updateRegistration(0, smsCode);
            TextViewBindingAdapter.setText(this.editCode, smsCode != null ? smsCode.get() : null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.btCta.setEnabled(Boolean.TRUE.equals(liveValue(1, model != null ? model.getCtaEnabledLiveData() : null)));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.btResendCode.setEnabled(
                    Boolean.TRUE.equals(liveValue(2, model != null ? model.getCtaSecondaryEnabledLiveData() : null)));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            boolean error = Boolean.TRUE.equals(liveValue(3, model != null ? model.getSendErrorStateLiveData() : null));
            if (this.editCode.isError() != error) {
                this.editCode.setError(error);
                this.editCode.invalidate();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editCode, null, null, null, editCodeTextAttrChanged);
        }
    }

    /** Observes the LiveData in the given slot and gives its current value. */
    private Boolean liveValue(int localFieldId, LiveData<Boolean> liveData) {
        updateLiveDataRegistration(localFieldId, liveData);
        return liveData != null ? liveData.getValue() : null;
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.smsCode
        flag 1 (0x2L): viewModel.ctaEnabledLiveData
        flag 2 (0x4L): viewModel.ctaSecondaryEnabledLiveData
        flag 3 (0x8L): viewModel.sendErrorStateLiveData
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
