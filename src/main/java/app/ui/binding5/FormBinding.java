/*
 * Binds a sign-in form to a SignInViewModel. The text input is two-way bound to the model's email
 * ObservableField. The primary button's loading and enabled state follow LiveData, the secondary
 * button's visibility follows the model's isEnabled result, and title and divider strings are
 * fixed. A new model, an observed change or invalidateAll only raises bits in dirtyFlags and
 * requests a rebind. executeBindings snapshots and clears those bits, re-registers observed
 * objects by slot and updates only the views whose mask matched; the title and divider includes
 * are invalidated, queried and executed alongside it.
 */
package app.ui.binding5;

import app.auth.inject.IntConstants;
import app.auth.inject.ProfileViewModel;
import app.auth.inject.ViewIds;
import app.auth.signin.SignInViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.layouts.LayoutIds;
import app.res.StringRes;
import ui.binding2.ViewBindings;
import app.ui.binding3.ImageCardBinding;
import app.ui.binding3.TextLabelBinding;
import app.ui.buttons.ButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * FormBinding binds views and data for the phone number input form.
 */
public class FormBinding extends PhoneInputBinding {

    /**
     * Out of 12 array slots, slot 1 (the ConstraintLayout) hosts the divider include in slot 7 and
     * slot 2 (the FrameLayout) hosts the title include in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * The outermost FrameLayout (slot 0) and the ConstraintLayout (slot 1) are not passed to the
     * base class and are kept only here.
     */
    private final FrameLayout frameRoot;
    private final ConstraintLayout rootLayout;
    /**
     * Title include from slot 6; its strings are set only on a full invalidation.
     */
    private final ImageCardBinding titleCell;
    /**
     * Copies each edit of phoneInput into the SignInViewModel's email ObservableField. It returns
     * early on a null model, auth holder or field, so text typed before a model exists is not kept
     * in the model.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phone = TextViewBindingAdapter.getTextString(phoneInput);
            SignInViewModel viewModel = FormBinding.this.viewModel;
            if (viewModel == null) return;
            ProfileViewModel data = viewModel.getAuthDataHolder();
            if (data == null) return;
            ObservableField emailField = data.getEmailField();
            if (emailField == null) return;
            emailField.set(phone);
        }
    };
    /**
     * Bits are 0x1 loading LiveData in slot 0, 0x2 CTA-enabled LiveData (slot 1), 0x4 loading
     * LiveData in slot 2, 0x8 divider include (slot 3), 0x10 email field (slot 4), 0x20 new model
     * and 0x40 full invalidate. 0x80 and 0x100 are branch marks set only on the local copy in
     * executeBindings. The loading LiveData can be observed under two slots at once.
     */
    private long dirtyFlags = -1L;
    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(12);
        INCLUDES.setIncludes(1,
                new String[]{"cell__divider_with_text"}, new int[]{7}, new int[]{LayoutIds.cell__divider_with_text});
        INCLUDES.setIncludes(2,
                new String[]{"cell__title"}, new int[]{6}, new int[]{LayoutIds.cell__title});
        // The toolbar, end and start guidelines and input layout are found by id into slots 8 to
        // 11.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.toolbar, 8);
        VIEW_ID_MAP.put(ViewIds.endGuideline, 9);
        VIEW_ID_MAP.put(ViewIds.startGuideline, 10);
        VIEW_ID_MAP.put(ViewIds.inputLayout, 11);
    }

    /**
     * mapBindings fills a 12-entry array from binding tags, INCLUDES and VIEW_ID_MAP.
     */
    public FormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }
    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 observable slots (0 to 4), matching the cases in onFieldChange; the indexes cast here
        // must match the slots laid out in the static block.
        super(bindingComponent, root, 5
                , (MaterialButton) bindings[4]
                , (MaterialButton) bindings[5]
                , (TextInputEditText) bindings[3]
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (TextLabelBinding) bindings[7]
                , (TextInputLayout) bindings[11]
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[8]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.phoneInput.setTag(null);
        setContainedBinding(this.ctaDummy);
        this.container.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleCell = (ImageCardBinding) bindings[6];
        setContainedBinding(this.titleCell);
        // Attaches this binding to root and schedules the first pass with 0x40, which every mask
        // in executeBindings contains except the branch bit 0x100.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Replaces pending bits with 0x40 alone, since that bit already selects every read and view
     * write; both includes are invalidated too before the rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
        }
        titleCell.invalidateAll();
        ctaDummy.invalidateAll();
        requestRebind();
    }
    /**
     * True when this binding or either include still has work pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleCell.hasPendingBindings()) {
            return true;
        }
        if (ctaDummy.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Propagates the owner to both includes so their LiveData observation uses the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleCell.setLifecycleOwner(lifecycleOwner);
        ctaDummy.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Slot to bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4, 3 gives 0x8 and 4 gives 0x10. Only
     * IntConstants._all changes set a bit and return true; other ids and slots are ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPrimaryStateChanged((LiveData) object, fieldId);
            case 1:
                return onSecondaryStateChanged((LiveData) object, fieldId);
            case 2:
                return onTertiaryStateChanged((LiveData) object, fieldId);
            case 3:
                return onDividerChanged((TextLabelBinding) object, fieldId);
            case 4:
                return onTextChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onDividerChanged(TextLabelBinding divider, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(ObservableField text, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryStateChanged(LiveData state, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryStateChanged(LiveData state, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTertiaryStateChanged(LiveData state, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles only IntConstants.viewModel and returns false for any other id; a non-null value of
     * another type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IntConstants.viewModel == variableId) {
            setViewModel((SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Stores the model, then raises 0x20 so the next pass re-reads every model-derived value. This
     * includes isEnabled, which is not observed and refreshes only on 0x20 or 0x40.
     */
    @Override
    public void setViewModel(SignInViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }
    /**
     * Flags are copied and zeroed under the lock, so bits raised during this pass survive for the
     * next.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean secondaryStateValue = false;
        String text = null;
        Boolean tertiaryStateValue = null;
        boolean primaryStateValueJavaLangBooleanValue = false;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SignInViewModel viewModel = (this.viewModel);
        LiveData secondaryState = null;
        boolean primaryStateValue = false;
        ProfileViewModel profileViewModel = null;
        LiveData tertiaryState = null;
        ObservableField textField = null;
        boolean primaryStateAndSecondaryStateValue = false;
        if ((dirtyFlags & 0x77L) != 0) {
            // Email text path (0x70): slot 4 is re-registered on the current field, or on null
            // when the model, holder or field is missing, which leaves text null.
            if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    profileViewModel = viewModel.getAuthDataHolder();
                }
                if (profileViewModel != null) {
                    textField = profileViewModel.getEmailField();
                }
                updateRegistration(4, textField);
                if (textField != null) {
                    text = (String) textField.get();
                }
            }
            // 0x63 covers the CTA-enabled LiveData and the slot 0 loading LiveData, the two inputs
            // of the enabled rule. A null LiveData or value unboxes to false.
            if ((dirtyFlags & 0x63L) != 0) {
                if (viewModel != null) {
                    secondaryState = viewModel.getCtaEnabledLiveData();
                }
                updateLiveDataRegistration(1, secondaryState);
                secondaryStateValue = ViewDataBinding.safeUnbox(secondaryState != null ? (Boolean) secondaryState.getValue() : null);
                // 0x100 marks that CTA is enabled, so the loading state must be consulted; 0x80
                // marks the disabled branch, where the button ends up disabled whatever the
                // loading state.
                if ((dirtyFlags & 0x63L) != 0) {
                    if (secondaryStateValue) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            // isEnabled is a plain call, not an observed value, so it updates only when the model
            // is replaced or everything is invalidated (0x60).
            if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    primaryStateAndSecondaryStateValue = viewModel.isEnabled();
                }
            }
            // The loading LiveData in slot 2 drives the primary button's spinner; a null value is
            // passed through unchanged.
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    tertiaryState = viewModel.getLoadingLiveData();
                }
                updateLiveDataRegistration(2, tertiaryState);
                if (tertiaryState != null) {

                    tertiaryStateValue = (Boolean) tertiaryState.getValue();
                }
            }
        }
        // Slot 0 registration and the negated loading value happen only in the enabled branch; a
        // null loading value counts as not loading and gives true.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData primaryState = null;
            if (viewModel != null) {
                primaryState = viewModel.getLoadingLiveData();
            }
            updateLiveDataRegistration(0, primaryState);
            primaryStateValueJavaLangBooleanValue = !ViewDataBinding.safeUnbox(primaryState != null ? (Boolean) primaryState.getValue() : null);
        }
        // The primary button is enabled only when submitting is allowed and nothing is loading
        if ((dirtyFlags & 0x63L) != 0) {
            // Example: CTA enabled with loading false gives primaryStateValue true; with loading
            // true it gives false; with CTA disabled it stays at its initial false.
            if (secondaryStateValue) {
                primaryStateValue = primaryStateValueJavaLangBooleanValue;
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            ButtonBindingAdapter.setLoading(this.primaryButton, tertiaryStateValue);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            this.primaryButton.setEnabled(primaryStateValue);
        }
        // The isEnabled result chooses the secondary button's visibility through
        // ViewBindings.animateVisibility.
        if ((dirtyFlags & 0x60L) != 0) {
            ViewBindings.animateVisibility(this.secondaryButton, primaryStateAndSecondaryStateValue, null, null, null);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // Writes the model's text into the input; together with the watcher this closes the
            // two-way loop.
            TextViewBindingAdapter.setText(this.phoneInput, (text));
        }
        // Full invalidation only: the watcher is attached once, and the divider, title and
        // subtitle strings are read from resources.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.textWatcher);
            this.ctaDummy.setText(this.getRoot().getResources().getString(StringRes.signInDivider));
            this.titleCell.setTitle(this.getRoot().getResources().getString(StringRes.signInTitle));
            this.titleCell.setSubtitle(this.getRoot().getResources().getString(StringRes.signInSubtitle));
        }
        // Flushes any pending work in the two includes at the end of every pass.
        executeBindingsOn(this.titleCell);
        executeBindingsOn(this.ctaDummy);
    }
}
