/*
 * Binds a layout with an action button, a container frame holding an included title cell, two
 * guidelines, a toolbar and a list to a CertificateDateInputViewModel. The view model's
 * sending-state and CTA-enabled LiveData are observed as local fields 0 and 1. Their change
 * callbacks, setViewModel and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and, from the bits present, sets
 * the button's loading state, its enabled state and the title cell's note. Last, it runs the title
 * cell's own bindings.
 */
package app.ui.binding2;

import app.ui.binding3.ImageCardBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.layouts.LayoutIds;
import common.state.reporting.StateViewModel;
import app.strings.StringRes;
import app.ui.buttons.ButtonBindingAdapter;
import cv.certificate.ui.CertificateDateInputViewModel;

public class ActionSheetBindingImpl extends AbstractDetailBinding {

    /**
     * Tells mapBindings that the view in slot 1 (the container frame) holds one include of the
     * title cell layout, whose binding goes into slot 3; the size 8 matches the slots mapped in
     * the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Views found by id rather than by binding tag, placed in slots 4 to 7: bottom guideline, top
     * guideline, toolbar and list.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final ConstraintLayout rootLayout;
    private final ImageCardBinding titleCell;
    /**
     * Bits: 0x1 sending state changed, 0x2 enabled changed, 0x4 view model set, 0x8 full
     * invalidation; 0x10 and 0x20 are only ever set on the local copy in executeBindings. The
     * constructor ends with invalidateAll, which overwrites the -1 start value with 0x8.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        INCLUDES.setIncludes(1, new String[]{"cell__title"}, new int[]{3}, new int[]{LayoutIds.cellTitle});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(CellDefaults.bottomGuidelineId, 4);
        VIEWS_WITH_IDS.put(CellDefaults.topGuidelineId, 5);
        VIEWS_WITH_IDS.put(CellDefaults.toolbarId, 6);
        VIEWS_WITH_IDS.put(CellDefaults.actionSheetRecyclerId, 7);
    }


    public ActionSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once into an array of 8: slot 0 root layout, 1
        // container, 2 button, 3 title cell binding, and 4 to 7 from VIEWS_WITH_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ActionSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (MaterialButton) bindings[2]
                , (Guideline) bindings[5]
                , (Guideline) bindings[4]
                , (FrameLayout) bindings[1]
                , (RecyclerView) bindings[7]
                , (Toolbar) bindings[6]
        );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleCell = (ImageCardBinding) bindings[3];
        // Registers the included binding as a child, so rebind requests from the title cell go
        // through this binding.
        setContainedBinding(this.titleCell);
        setRootTag(root);
        // Must come after titleCell is assigned, because invalidateAll also invalidates the title
        // cell.
        invalidateAll();
    }

    /**
     * Forwards the owner so the title cell's own LiveData bindings observe under the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.titleCell.setLifecycleOwner(owner);
    }

    /**
     * Accepts only the viewModel variable. Any other id returns false, and a value of another type
     * fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CertificateDateInputViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Marks 0x4, which lies in both the 0xd and 0xf masks, so the next pass re-reads and
     * re-registers both LiveData. A null view model unregisters both and leaves the button
     * disabled.
     */
    @Override
    public void setViewModel(CertificateDateInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change of observed field 0 (sending state) or 1 (CTA enabled); a true return makes
     * the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelSendingState((LiveData) object, fieldId);
            }
            case 1: {
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeViewModelSendingState(LiveData viewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelEnabled(LiveData viewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies and clears the bits under the lock, so a change arriving during the pass sets fresh
     * bits and schedules another pass. Example: after invalidateAll the copy is 0x8; both masks
     * match, so sending and enabled are read. Enabled true adds 0x20, sending is read again to get
     * notSending, and then loading, enabled and the fixed note are all set. If only enabled
     * changed (0x2), setLoading is skipped because 0x2 lies outside 0xd.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean viewModelEnabledGet = false;
        boolean notSending = false;
        boolean buttonEnabled = false;
        StateViewModel viewModel = this.viewModel;
        LiveData viewModelSendingState = null;
        Boolean viewModelSendingStateGet = null;

        // 0xf covers every input bit, and the enabled value is read on any of them. The sending
        // value is read here only for 0xd: sending, view model or invalidation.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelSendingState = viewModel.getSendingLiveDataState();
                }
                updateLiveDataRegistration(0, viewModelSendingState);

                if (viewModelSendingState != null) {
                    viewModelSendingStateGet = (Boolean) viewModelSendingState.getValue();
                }
            }

            LiveData viewModelEnabled = null;
            if (viewModel != null) {
                viewModelEnabled = viewModel.getCtaEnabledLiveData();
            }
            updateLiveDataRegistration(1, viewModelEnabled);
            // safeUnbox turns a null LiveData or an unset value into false.
            viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);

            // Records the enabled result as 0x20 (true) or 0x10 (false), so the later steps branch
            // on it.
            if ((dirtyFlags & 0xfL) != 0) {
                if (viewModelEnabledGet) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }

        // The sending state is only needed for the enabled flag while the CTA itself is enabled.
        if ((dirtyFlags & 0x20L) != 0) {
            if (viewModel != null) {
                viewModelSendingState = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, viewModelSendingState);

            if (viewModelSendingState != null) {
                viewModelSendingStateGet = (Boolean) viewModelSendingState.getValue();
            }
            // A null sending value unboxes to false, so it counts as not sending.
            notSending = !ViewDataBinding.safeUnbox(viewModelSendingStateGet);
        }

        // The button is enabled only when the CTA is enabled and nothing is being sent.
        if ((dirtyFlags & 0xfL) != 0 && viewModelEnabledGet) {
            // When enabled is false this stays false, because notSending was never computed.
            buttonEnabled = notSending;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // Receives the boxed value, which is null when there is no view model or no value yet.
            ButtonBindingAdapter.setLoading(this.actionButton, viewModelSendingStateGet);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.actionButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The note is a fixed resource string, so it is set only on full invalidation (0x8).
            this.titleCell.setNote(getRoot().getResources().getString(StringRes.noteText));
        }
        // Runs the included title cell's pending bindings after this layout's own.
        executeBindingsOn(this.titleCell);
    }

    /**
     * Pending if any of this binding's bits remain, or if the title cell still has pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces the bits with 0x8 rather than ORing it in. Every input mask in executeBindings
     * contains 0x8, so the next pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        titleCell.invalidateAll();
        requestRebind();
    }
}
