package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.auth.inject.IntConstants;
import app.auth.inject.ProfileViewModel;
import app.auth.resetpassword.ResetPasswordViewModel;
import app.ui.binding3.CardItemBaseBinding;
import com.google.android.material.button.MaterialButton;
import com.soldania.feature.auth.R;
import com.soldania.feature.auth.databinding.FragmentAuthPasswordForgottenBinding;

/**
 * fragment_auth_password_forgotten: the e-mail field is bound both ways to
 * model.authDataHolder.emailField and the send CTA is enabled by model.ctaEnabledLiveData (a valid
 * e-mail, no request sending, the resend cooldown over). The tooltip is the included bloc-info
 * cell, bound by the fragment.
 */
public class FragmentAuthPasswordForgottenBindingImpl extends FragmentAuthPasswordForgottenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) includes the bloc-info cell at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"cell__bloc_info"}, new int[]{4}, new int[]{R.layout.cell__bloc_info});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_email, 2);
        sViewsWithIds.put(R.id.bt_cta, 3);
    }

    /** Writes what is typed into viewModel.authDataHolder.emailField. */
    private final InverseBindingListener editEmailTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editEmail);
            ResetPasswordViewModel viewModel = FragmentAuthPasswordForgottenBindingImpl.this.model;
            if (viewModel != null && viewModel.getAuthDataHolder() != null) {
                viewModel.getAuthDataHolder().getEmailField().set(text);
            }
        }
    };

    public FragmentAuthPasswordForgottenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAuthPasswordForgottenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 the e-mail field, 1 the CTA-enabled LiveData.
        super(bindingComponent, root, 2,
                (Toolbar) bindings[1],
                (CardItemBaseBinding) bindings[4],
                (EditText) bindings[2],
                (MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.includeTooltipBanner);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        includeTooltipBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return includeTooltipBanner.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (IntConstants.viewModel == variableId) {
            setModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(ResetPasswordViewModel model) {
        this.model = model;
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
        ResetPasswordViewModel viewModel = this.model;
        ObservableField<String> emailField = null;
        String email = null;
        LiveData<Boolean> ctaEnabled = null;
        Boolean ctaEnabledValue = null;

        if ((dirtyFlags & 0xdL) != 0) {
            ProfileViewModel authDataHolder = viewModel != null ? viewModel.getAuthDataHolder() : null;
            emailField = authDataHolder != null ? authDataHolder.getEmailField() : null;
            updateRegistration(0, emailField);
            email = emailField != null ? emailField.get() : null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            ctaEnabled = viewModel != null ? viewModel.getCtaEnabledLiveData() : null;
            updateLiveDataRegistration(1, ctaEnabled);
            ctaEnabledValue = ctaEnabled != null ? ctaEnabled.getValue() : null;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.editEmail, email);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editEmail, null, null, null, editEmailTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.btCta.setEnabled(Boolean.TRUE.equals(ctaEnabledValue));
        }
        executeBindingsOn(includeTooltipBanner);
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTooltipBanner.setLifecycleOwner(lifecycleOwner);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.authDataHolder.emailField
        flag 1 (0x2L): model.ctaEnabledLiveData
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
