/*
 * Binds a layout with a button, guidelines, a toolbar and a list to a
 * CertificateSelectionViewModel. Three of the model's LiveData are observed as local fields:
 * sending state (0), CTA enabled (1) and CTA visible (2). Each change, setViewModel and
 * invalidateAll sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads only
 * the LiveData whose masks match those bits, and from them sets the button's loading state, its
 * enabled state and its animated visibility. The layout has no includes, so there is no child
 * binding to forward to.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import common.state.reporting.StateViewModel;
import app.ui.buttons.ButtonBindingAdapter;
import certificate.autocomplete.CertificateSelectionViewModel;
import ui.binding2.ViewBindings;

public class ButtonBindingImpl extends BaseButtonBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps ids to slots 2 to 5: bottom guideline, top guideline, toolbar and list. Slot 0 is the
     * root and slot 1 is the button.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 sending, 0x2 enabled, 0x4 visible, 0x8 view model set, 0x10 full invalidation.
     * 0x20 and 0x40 are set only on the local copy, to record enabled as false or true.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(CellDefaults.bottomGuidelineId, 2);
        VIEWS_WITH_IDS.put(CellDefaults.topGuidelineId, 3);
        VIEWS_WITH_IDS.put(CellDefaults.toolbarId, 4);
        VIEWS_WITH_IDS.put(CellDefaults.buttonRecyclerId, 5);
    }


    public ButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private ButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares three observed local fields, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
                , (MaterialButton) bindings[1]
                , (Guideline) bindings[3]
                , (Guideline) bindings[2]
                , (RecyclerView) bindings[5]
                , (Toolbar) bindings[4]
        );
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((CertificateSelectionViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 lies in every mask, so a new view model re-reads and re-registers all three
     * LiveData. With null, each registration is cleared, the button is disabled and the visibility
     * helper receives null.
     */
    @Override
    public void setViewModel(CertificateSelectionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps local field ids 0, 1 and 2 to the sending, enabled and visible handlers; unknown ids
     * return false.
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
            case 2: {
                return onChangeViewModelVisible((LiveData) object, fieldId);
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
     * Marks 0x4, which only the visibility mask 0x1c contains, so a visibility change leaves
     * loading and enabled untouched.
     */
    private boolean onChangeViewModelVisible(LiveData viewModel, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes and clears the bits under the lock, then works through three masks: 0x19 (sending,
     * view model, invalidation) for loading, 0x1b for enabled and 0x1c for visibility. Example: a
     * sending change alone gives 0x1. That matches 0x19 and 0x1b but not 0x1c, so loading and
     * enabled are refreshed and the visibility helper is not called.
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
        Boolean viewModelVisibleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelSendingState = viewModel.getSendingLiveDataState();
                }
                updateLiveDataRegistration(0, viewModelSendingState);

                if (viewModelSendingState != null) {
                    viewModelSendingStateGet = (Boolean) viewModelSendingState.getValue();
                }
            }

            // 0x1b includes the sending bit, so the enabled state is recomputed whenever sending
            // changes, and buttonEnabled follows both inputs.
            if ((dirtyFlags & 0x1bL) != 0) {
                LiveData viewModelEnabled = null;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getCtaEnabledLiveData();
                }
                updateLiveDataRegistration(1, viewModelEnabled);
                viewModelEnabledGet = ViewDataBinding.safeUnbox(viewModelEnabled != null ? (Boolean) viewModelEnabled.getValue() : null);

                if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModelEnabledGet) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getCtaVisibleLiveData();
                }
                updateLiveDataRegistration(2, viewModelVisible);

                if (viewModelVisible != null) {
                    viewModelVisibleGet = (Boolean) viewModelVisible.getValue();
                }
            }
        }

        // The sending state is only needed for the enabled flag while the CTA itself is enabled.
        if ((dirtyFlags & 0x40L) != 0) {
            if (viewModel != null) {
                viewModelSendingState = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, viewModelSendingState);

            if (viewModelSendingState != null) {
                viewModelSendingStateGet = (Boolean) viewModelSendingState.getValue();
            }
            // A null sending value unboxes to false and counts as not sending. So with the CTA
            // enabled and no sending value yet, the button is enabled.
            notSending = !ViewDataBinding.safeUnbox(viewModelSendingStateGet);
        }

        // The button is enabled only when the CTA is enabled and nothing is being sent.
        if ((dirtyFlags & 0x1bL) != 0 && viewModelEnabledGet) {
            // Left false on the 0x20 path (CTA disabled), because notSending is only computed
            // under 0x40.
            buttonEnabled = notSending;
        }

        if ((dirtyFlags & 0x19L) != 0) {
            ButtonBindingAdapter.setLoading(this.button, viewModelSendingStateGet);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Runs only when the visible, view model or invalidation bit is set, so loading or
            // enabled changes alone never call the helper.
            ViewBindings.animateVisibility(this.button, viewModelVisibleGet, null, null, null);
        }
    }

    /**
     * Reports pending work from this binding's own bits only, since there is no included binding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the bits to 0x10 alone. Every input mask contains it, so the next pass reads all three
     * LiveData and updates every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
