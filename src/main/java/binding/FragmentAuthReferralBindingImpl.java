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
import app.referral2.ReferralViewModel;
import com.google.android.material.button.MaterialButton;
import com.soldania.feature.auth.R;
import com.soldania.feature.auth.databinding.FragmentAuthReferralBinding;

/**
 * fragment_auth_referral: the code field is bound both ways to viewModel.loading (the typed code)
 * and the submit button is enabled by viewModel.ctaEnabledLiveData (a code typed, nothing sending).
 */
public class FragmentAuthReferralBindingImpl extends FragmentAuthReferralBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edit_referral_code, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }

    /** Writes what is typed into viewModel.loading. */
    private final InverseBindingListener editReferralCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editReferralCode);
            ReferralViewModel model = FragmentAuthReferralBindingImpl.this.viewModel;
            if (model != null) {
                model.getLoading().set(text);
            }
        }
    };

    public FragmentAuthReferralBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAuthReferralBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: 0 the typed code, 1 the CTA-enabled LiveData.
        super(bindingComponent, root, 2,
                (Toolbar) bindings[1],
                (EditText) bindings[2],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[4]);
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
            setViewModel((ReferralViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ReferralViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != IntConstants._all || localFieldId < 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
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
        ReferralViewModel model = this.viewModel;

        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> code = model != null ? model.getLoading() : null;
            updateRegistration(0, code);
            TextViewBindingAdapter.setText(this.editReferralCode, code != null ? code.get() : null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> ctaEnabled = model != null ? model.getCtaEnabledLiveData() : null;
            updateLiveDataRegistration(1, ctaEnabled);
            this.submitButton.setEnabled(Boolean.TRUE.equals(ctaEnabled != null ? ctaEnabled.getValue() : null));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editReferralCode, null, null, null, editReferralCodeTextAttrChanged);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.ctaEnabledLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
