/*
 * Keeps one button's enabled state in step with a view model's LiveData flag. The constructor
 * fills view slots from the root by id, tags the root and marks the binding dirty. The view model
 * setter and LiveData changes each set a bit in mDirtyFlags under the object's lock and ask for a
 * rebind. executeBindings takes and clears the bits in one locked step, re-registers the LiveData
 * it reads and sets the button from its value.
 */
package com.soldania.feature.helpcenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.layouts.BR;
import com.google.android.material.button.MaterialButton;
import helpcenter.R;
import viewmodel.HelpCenterContactPhoneViewModel;

/** fragment_help_center_contact_phone: the send button is enabled by viewModel.isCtaEnabled. */
public class FragmentHelpCenterContactPhoneBindingImpl extends FragmentHelpCenterContactPhoneBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The numbers are slot indices into the bindings array; slot 0 is the root, so the three
        // views take 1 to 3.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_help_center_contact_phone, 2);
        sViewsWithIds.put(R.id.bt_cta, 3);
    }

    public FragmentHelpCenterContactPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 4 covers the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentHelpCenterContactPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: 0 the CTA-enabled LiveData.
        super(bindingComponent, root, 1,
                (Toolbar) bindings[1],
                (RecyclerView) bindings[2],
                (MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so the binding can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is needed because setters and LiveData observers write the flags while
        // executeBindings reads and clears them.
        synchronized (this) {
            // Only the view model bit is set, but executeBindings tests the 0x3 mask, so this
            // alone reruns the whole bind.
            mDirtyFlags = 0x2L;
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
            setViewModel((HelpCenterContactPhoneViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(HelpCenterContactPhoneViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes from any other field, or reported under a specific property id, are refused and
        // cause no rebind.
        if (fieldId != BR._all || localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        HelpCenterContactPhoneViewModel model = this.viewModel;
        // Either bit reruns the block; for example, a LiveData change leaves 0x1, and 0x1 & 0x3 is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0) {
            LiveData<Boolean> ctaEnabled = model != null ? model.isCtaEnabled() : null;
            // With no view model, null is registered in slot 0, so the slot stops observing
            // whatever LiveData it held before.
            updateLiveDataRegistration(0, ctaEnabled);
            // A missing view model, a missing LiveData or a null value all leave the button
            // disabled; only TRUE enables it.
            this.btCta.setEnabled(Boolean.TRUE.equals(ctaEnabled != null ? ctaEnabled.getValue() : null));
        }
    }

    /**
     * This all-bits start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isCtaEnabled
        flag 1 (0x2L): viewModel
    flag mapping end*/
}
