package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.auth.inject.IntConstants;
import app.auth.passwordreset.PasswordResetViewModel;
import com.google.android.material.button.MaterialButton;
import com.soldania.feature.auth.R;
import com.soldania.feature.auth.databinding.FragmentAuthPasswordResetBinding;

/**
 * fragment_auth_password_reset: the two password fields are bound both ways to
 * viewModel.passwordObservable and viewModel.confirmPasswordObservable, and the CTA is enabled by
 * viewModel.ctaEnabledLiveData (no request sending).
 */
public class FragmentAuthPasswordResetBindingImpl extends FragmentAuthPasswordResetBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_password, 2);
        sViewsWithIds.put(R.id.edit_password_confirm, 3);
        sViewsWithIds.put(R.id.bt_cta, 4);
    }

    /** Writes what is typed into viewModel.passwordObservable. */
    private final InverseBindingListener editPasswordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            PasswordResetViewModel model = FragmentAuthPasswordResetBindingImpl.this.viewModel;
            if (model != null) {
                model.getPasswordObservable().set(TextViewBindingAdapter.getTextString(editPassword));
            }
        }
    };

    /** Writes what is typed into viewModel.confirmPasswordObservable. */
    private final InverseBindingListener editPasswordConfirmTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            PasswordResetViewModel model = FragmentAuthPasswordResetBindingImpl.this.viewModel;
            if (model != null) {
                model.getConfirmPasswordObservable().set(TextViewBindingAdapter.getTextString(editPasswordConfirm));
            }
        }
    };

    public FragmentAuthPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAuthPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed fields: 0 the password, 1 its confirmation, 2 the CTA-enabled LiveData.
        super(bindingComponent, root, 3,
                (Toolbar) bindings[1],
                (EditText) bindings[2],
                (EditText) bindings[3],
                (MaterialButton) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
            setViewModel((PasswordResetViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PasswordResetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != IntConstants.intZero || localFieldId < 0 || localFieldId > 2) {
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
        PasswordResetViewModel model = this.viewModel;
        if ((dirtyFlags & 0x9L) != 0) {
            ObservableField<String> password = model != null ? model.getPasswordObservable() : null;
            updateRegistration(0, password);
            TextViewBindingAdapter.setText(this.editPassword, password != null ? password.get() : null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ObservableField<String> confirmation = model != null ? model.getConfirmPasswordObservable() : null;
            updateRegistration(1, confirmation);
            TextViewBindingAdapter.setText(this.editPasswordConfirm, confirmation != null ? confirmation.get() : null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            LiveData<Boolean> ctaEnabled = model != null ? model.getCtaEnabledLiveData() : null;
            updateLiveDataRegistration(2, ctaEnabled);
            this.btCta.setEnabled(Boolean.TRUE.equals(ctaEnabled != null ? ctaEnabled.getValue() : null));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editPassword, null, null, null, editPasswordTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPasswordConfirm, null, null, null, editPasswordConfirmTextAttrChanged);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordObservable
        flag 1 (0x2L): viewModel.confirmPasswordObservable
        flag 2 (0x4L): viewModel.ctaEnabledLiveData
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
