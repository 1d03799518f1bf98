/*
 * Binds an InstructionLinkPreviewViewModel to the toolbar title, the progress bar and the action
 * button. Four observed LiveData slots, setViewModel and invalidateAll set bits in mDirtyFlags.
 * executeBindings snapshots those bits, reads only the LiveData behind them, then applies loading,
 * enabled, visibility, progress and title. The sending state is read a second time only when the
 * enabled flag is true, which a per-pass branch bit records. The title is a plain getter, so it
 * refreshes only when the model is replaced or everything is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.layouts.BR;
import com.soldania.R;

import app.ui.buttons.ButtonBindingAdapter;

import sydatix.InstructionLinkPreviewViewModel;

import ui.binding2.VisibilityBindings;
import ui.binding2.ToolbarBindings;
import ui.binding2.ViewBindings;

public class WebPageBindingImpl extends WebPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the WebView, which has no binding expression, is found by id, into slot 4. Slot 0
        // (root) and slots 1 to 3 (toolbar, progress bar, button) are found through binding tags.
        sViewsWithIds.put(R.id.webView, 4);
    }
    /**
     * Bit layout: 0x1 sending, 0x2 progress, 0x4 enabled, 0x8 CTA visible, 0x10 view model, 0x20
     * full invalidate. Bits 0x40 and 0x80 record the enabled branch inside one pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, 0 to 4, match the casts in the private constructor and the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 4 reserves observer slots 0 to 3, which are the indices used by
        // updateLiveDataRegistration below.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.webkit.WebView) bindings[4]
            );
        this.button.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 gives bit 0x1, slot 1 gives 0x2, slot 2 gives 0x4 and slot 3 gives 0x8. Any other
        // slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeContentState((LiveData<?>) object, fieldId);
            case 1 :
                return onChangeProgressState((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeLoadingState((LiveData<?>) object, fieldId);
            case 3 :
                return onChangeErrorState((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentState(LiveData<?> ContentState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressState(LiveData<?> ProgressState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(LiveData<?> LoadingState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(LiveData<?> ErrorState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((InstructionLinkPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(InstructionLinkPreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Clearing inside the lock lets changes that arrive mid-pass set bits for a following
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstructionLinkPreviewViewModel viewModel = this.viewModel;
        LiveData<Boolean> isSendingLiveData;
        Boolean isSendingValue;
        boolean isSending;
        int progress;
        boolean progressVisible;
        boolean loadingState;
        String title;
        Boolean ctaVisible;
        // 0x3f is all six base bits. Without any of them, only branch bits could be set, so all
        // values take their defaults.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 means sending, model or invalidate, the inputs of the button's loading state.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    isSendingLiveData = viewModel.getSendingLiveDataState();
                } else {
                    isSendingLiveData = null;
                }
                updateLiveDataRegistration(0, isSendingLiveData);
                if (isSendingLiveData != null) {
                    isSendingValue = isSendingLiveData.getValue();
                } else {
                    isSendingValue = null;
                }
                isSending = ViewDataBinding.safeUnbox(isSendingValue);
            } else {
                isSending = false;
                isSendingLiveData = null;
                isSendingValue = null;
            }
            // 0x32 adds the progress bit. The value comes from getUrlLiveData and is registered in
            // slot 1.
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Integer> progressLiveData;
                if (viewModel != null) {
                    progressLiveData = viewModel.getUrlLiveData();
                } else {
                    progressLiveData = null;
                }
                updateLiveDataRegistration(1, progressLiveData);
                progress = ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : null);
                // For example, 40 shows the bar, 100 or more hides it, and a null value unboxes to
                // 0, which shows it.
                progressVisible = progress < 100;
            } else {
                progress = 0;
                progressVisible = false;
            }
            // 0x35 covers sending, enabled, model and invalidate, so a change in sending alone
            // also re-decides the enabled state.
            long enabledDirtyFlags = dirtyFlags & 0x35L;
            if (enabledDirtyFlags != 0) {
                LiveData<Boolean> loadingLiveData;
                if (viewModel != null) {
                    loadingLiveData = viewModel.getCtaEnabledLiveData();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(2, loadingLiveData);
                loadingState = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
                // 0x80 marks that the sending state must be read for the enabled state
                if (loadingState) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            } else {
                loadingState = false;
            }
            // The title is not a LiveData, so it is only read when the model is replaced or
            // everything is invalidated (0x30), and otherwise stays null for this pass.
            title = (dirtyFlags & 0x30L) != 0 && viewModel != null ? viewModel.getTitle() : null;
            // 0x38 covers CTA visible, model and invalidate. The raw Boolean, possibly null, is
            // kept for animateVisibility.
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> ctaVisibleLiveData;
                if (viewModel != null) {
                    ctaVisibleLiveData = viewModel.getCtaVisibleLiveData();
                } else {
                    ctaVisibleLiveData = null;
                }
                updateLiveDataRegistration(3, ctaVisibleLiveData);
                if (ctaVisibleLiveData != null) {
                    ctaVisible = ctaVisibleLiveData.getValue();
                } else {
                    ctaVisible = null;
                }
            } else {
                ctaVisible = null;
            }
        } else {
            progress = 0;
            progressVisible = false;
            loadingState = false;
            isSending = false;
            isSendingLiveData = null;
            title = null;
            ctaVisible = null;
            isSendingValue = null;
        }
        boolean buttonEnabled;
        // This read covers passes where only bit 0x4 was dirty and the first sending read was
        // skipped. For example, enabled true with sending true leaves the button disabled.
        if ((dirtyFlags & 0x80L) != 0) {
            if (viewModel != null) {
                isSendingLiveData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, isSendingLiveData);
            isSending = ViewDataBinding.safeUnbox(isSendingLiveData != null ? isSendingLiveData.getValue() : isSendingValue);
            buttonEnabled = !isSending;
        } else {
            buttonEnabled = false;
        }
        long enabledDirtyFlags = dirtyFlags & 0x35L;
        // The net rule is enabled = enabled flag and not sending. A false or null enabled flag
        // always disables the button.
        if (enabledDirtyFlags == 0 || !loadingState) {
            buttonEnabled = false;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The field is typed as Button, so this cast needs the layout's view to be a
            // MaterialButton, or it throws ClassCastException.
            ButtonBindingAdapter.setLoading((com.google.android.material.button.MaterialButton) this.button, isSending);
        }
        if (enabledDirtyFlags != 0) {
            this.button.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Only passes where the CTA-visibility inputs changed re-run the visibility animation
            // for the button.
            ViewBindings.animateVisibility(this.button, ctaVisible, Boolean.FALSE, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The bar's range is fixed at 0 to 100, the same bound used for progressVisible.
            VisibilityBindings.setProgressRange(this.progressBar, 0, 100, progress);
            ViewBindings.animateVisibility(this.progressBar, progressVisible, null, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ToolbarBindings.setTitleText(this.toolbar, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is in every mask, so the first pass after construction binds all four views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}
