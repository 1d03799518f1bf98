package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import app.auth.inject.IntConstants;
import app.auth.inject.ProfileViewModel;
import auth.signin.SignInViewModel;
import com.soldania.feature.auth.R;
import com.soldania.feature.auth.databinding.FragmentAuthSignInPasswordBinding;

/**
 * fragment_auth_sign_in_password: the password field is bound both ways to
 * viewModel.authDataHolder.passwordField, and the CTA is enabled by viewModel.ctaEnabledLiveData.
 */
public class FragmentAuthSignInPasswordBindingImpl extends FragmentAuthSignInPasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_password, 2);
        sViewsWithIds.put(R.id.bt_cta, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }

    /** Writes what is typed into viewModel.authDataHolder.passwordField. */
    private final InverseBindingListener editPasswordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editPassword);
            SignInViewModel viewModel = FragmentAuthSignInPasswordBindingImpl.this.viewModel;
            if (viewModel != null && viewModel.getAuthDataHolder() != null) {
                viewModel.getAuthDataHolder().getPasswordField().set(text);
            }
        }
    };

    public FragmentAuthSignInPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAuthSignInPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 the password field, 1 the CTA-enabled LiveData.
        super(bindingComponent, root, 2,
                (Toolbar) bindings[1],
                (EditText) bindings[2],
                (MaterialButton) bindings[3],
                (Button) bindings[4]);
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
        if (IntConstants.viewModel == variableId) {
            setViewModel((SignInViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != IntConstants.intZero) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return localFieldId == 0 || localFieldId == 1;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignInViewModel viewModel = this.viewModel;
        ObservableField<String> passwordField = null;
        String password = null;
        LiveData<Boolean> ctaEnabled = null;
        Boolean ctaEnabledValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
            ProfileViewModel authDataHolder = viewModel != null ? viewModel.getAuthDataHolder() : null;
            passwordField = authDataHolder != null ? authDataHolder.getPasswordField() : null;
            updateRegistration(0, passwordField);
            password = passwordField != null ? passwordField.get() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ctaEnabled = viewModel != null ? viewModel.getCtaEnabledLiveData() : null;
            updateLiveDataRegistration(1, ctaEnabled);
            ctaEnabledValue = ctaEnabled != null ? ctaEnabled.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.editPassword, password);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editPassword, null, null, null, editPasswordTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btCta.setEnabled(Boolean.TRUE.equals(ctaEnabledValue));
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.authDataHolder.passwordField
        flag 1 (0x2L): viewModel.ctaEnabledLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
