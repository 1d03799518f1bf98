/*
 * Keeps the details screen's submit button in step with three LiveData streams read from
 * JobOfferDetailsViewModel: sendingState sets its loading look, ctaEnabledState and sendingState
 * together decide whether it is enabled, and flagLiveData gives its text. Setters and LiveData
 * callbacks only set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings later takes those bits and writes only the button properties they affect. Bits:
 * 0x1 sending, 0x2 CTA, 0x4 text, 0x8 new model, 0x10 full invalidation.
 */
package joboffer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.joboffers.BindingVariableIds;
import app.joboffers.ViewIds;
import app.ui.buttons.ButtonBindingAdapter;
import com.google.android.material.button.MaterialButton;
import com.soldania.feature.joboffer.details.JobOfferDetailsViewModel;

public class JobOfferDetailsBindingImpl extends JobOfferDetailsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the toolbar and list view ids to slots 2 and 3 of the array that mapBindings fills,
     * matching the casts in the private constructor.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(ViewIds.toolbar, 2);
        viewsWithIds.put(ViewIds.detailsRecyclerView, 3);
    }

    public JobOfferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private JobOfferDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The three local fields are the LiveData slots 0 to 2 that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 3, (MaterialButton) bindings[1], (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[3], (Toolbar) bindings[2]);
        button.setTag(null);
        contentLayout.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the button reflects the model even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: 0x10 alone hits all three masks in executeBindings, so
            // every button property is rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls: 0 sending state, 1 CTA state, 2
        // text source; an unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelVisible((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelTitle((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelVisible(
            LiveData ViewModelVisible, int fieldId) {
        // Slot 0 holds the sending state stream; only the whole-object change id marks bit 0x1,
        // and returning false for any other id means the base class requests no rebind.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(
            LiveData ViewModelEnabled, int fieldId) {
        // Same rule for slot 1, the CTA stream, marking bit 0x2.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(
            LiveData ViewModelTitle, int fieldId) {
        // Same rule for slot 2, the text stream, marking bit 0x4.
        if (fieldId == BindingVariableIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves state untouched and returns
        // false.
        if (BindingVariableIds.viewModel == variableId) {
            setViewModel((JobOfferDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(JobOfferDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8 sits in every mask below, so a new model rereads all three streams and moves
            // their observers to the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        JobOfferDetailsViewModel ViewModel = this.viewModel;

        boolean viewModelGetSubmitButtonEnabled = false;
        boolean viewModelGetShowLoading = false;
        boolean viewModelCtaEnabled = false;
        boolean viewModelNotShowLoading = false;
        Boolean viewModelSendingStateValue = null;
        LiveData viewModelSendingState = null;
        LiveData viewModelCtaEnabledState = null;
        LiveData viewModelFlagLiveData = null;
        java.lang.String viewModelGetSubmitButtonTextViewModelFlagLiveDataFInt0 = null;
        if ((dirtyFlags & 0x1fL) != 0) {


            // Sending state is needed for the loading look (mask 0x19) whenever it, the model or
            // the whole binding changed.
            if ((dirtyFlags & 0x19L) != 0) {

                // With a null model the stream stays null and safeUnbox yields false, so the
                // button shows no loading, is disabled and gets null text.
                if (ViewModel != null) {
                    // read ViewModel.sendingState
                    viewModelSendingState = ViewModel.getSendingState();
                }
                updateLiveDataRegistration(0, viewModelSendingState);


                if (viewModelSendingState != null) {
                    // read ViewModel.sendingState.getValue()
                    viewModelSendingStateValue = (Boolean) viewModelSendingState.getValue();
                }
                // read safeUnbox(ViewModel.sendingState.getValue())
                viewModelGetShowLoading = ViewDataBinding.safeUnbox(viewModelSendingStateValue);
            }
            // Mask 0x1b adds the CTA bit to the sending bits, because the enabled state depends on
            // both streams.
            if ((dirtyFlags & 0x1bL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.ctaEnabledState
                    viewModelCtaEnabledState = ViewModel.getCtaEnabledState();
                }
                updateLiveDataRegistration(1, viewModelCtaEnabledState);


                // read safeUnbox(ViewModel.ctaEnabledState.getValue())
                viewModelCtaEnabled = ViewDataBinding.safeUnbox(viewModelCtaEnabledState != null
                        ? (Boolean) viewModelCtaEnabledState.getValue() : null);
                // Records the CTA outcome in a high bit: true (0x40) means sending state must be
                // read to decide enabled, false (0x20) means the button is simply disabled.
                if ((dirtyFlags & 0x1bL) != 0) {
                    if (viewModelCtaEnabled) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.flagLiveData
                    viewModelFlagLiveData = ViewModel.getFlagLiveData();
                }
                updateLiveDataRegistration(2, viewModelFlagLiveData);


                if (viewModelFlagLiveData != null) {
                    // read ViewModel.flagLiveData.getValue()
                    viewModelGetSubmitButtonTextViewModelFlagLiveDataFInt0 = (String) viewModelFlagLiveData.getValue();
                }
            }
        }


        // Runs only when CTA is true: rereads sending state, falling back to the value already
        // read above if the stream is null; safeUnbox turns null into false.
        if ((dirtyFlags & 0x40L) != 0) {

            if (ViewModel != null) {
                // read ViewModel.sendingState
                viewModelSendingState = ViewModel.getSendingState();
            }
            updateLiveDataRegistration(0, viewModelSendingState);


            // read safeUnbox(ViewModel.sendingState.getValue())
            viewModelGetShowLoading = ViewDataBinding.safeUnbox(viewModelSendingState != null
                    ? (Boolean) viewModelSendingState.getValue() : viewModelSendingStateValue);

            // read !safeUnbox(ViewModel.sendingState.getValue())
            viewModelNotShowLoading = !viewModelGetShowLoading;
        }
        // Enabled means CTA on and not sending. Example: CTA true and sending true give 0x40,
        // showLoading true, enabled false; CTA false leaves enabled at its default false.
        if ((dirtyFlags & 0x1bL) != 0 && viewModelCtaEnabled) {

            // read ViewModel.ctaEnabledState.getValue() ? !safeUnbox(ViewModel.sendingState.getValue()) : false
            viewModelGetSubmitButtonEnabled = viewModelNotShowLoading;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ButtonBindingAdapter.setLoading(this.button, viewModelGetShowLoading);
        }
        // Each property is written only when its mask hit, so a text-only change (0x4) leaves
        // loading and enabled untouched.
        if ((dirtyFlags & 0x1bL) != 0) {
            this.button.setEnabled(viewModelGetSubmitButtonEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.button, viewModelGetSubmitButtonTextViewModelFlagLiveDataFInt0);
        }
    }
}
