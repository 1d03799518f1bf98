/*
 * Binds a PdfInstructionViewModel to the call-to-action button and its container. Each change from
 * one of five observed LiveData slots, from setViewModel or from invalidateAll sets a bit in
 * mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears those bits.
 * Only the LiveData behind dirty bits is read, and the matching views are updated. Some reads
 * happen only when an earlier value chooses them: sending state only when the CTA is enabled,
 * bottom state only when the CTA is visible. So executeBindings adds per-pass branch bits in a
 * fixed order before applying loading, enabled and visibility to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.hilt.PdfInstructionViewModel;

import app.layouts.BR;
import com.soldania.R;

import app.ui.buttons.ButtonBindingAdapter;

import ui.binding2.ViewBindings;

public class RecyclerScreenBindingImpl extends RecyclerScreenBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id into slots 3 to 6. Slot 0 (root), slot
        // 1 (container) and slot 2 (button) are located by mapBindings through their binding tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.imageView, 5);
        sViewsWithIds.put(R.id.textView, 6);
    }
    /**
     * Bit layout: 0x1 sending, 0x2 CTA enabled, 0x4 observer slot 2, 0x8 CTA visible, 0x10 reached
     * bottom, 0x20 view model, 0x40 full invalidate. Bits 0x80 to 0x1000 are set only inside one
     * executeBindings pass.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, match the indices used by sViewsWithIds and by the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 5 reserves observer slots 0 to 4, which updateLiveDataRegistration and
        // onFieldChange refer to by index.
        super(bindingComponent, root, 5
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use. The constructor ends with invalidateAll, so the first pass binds everything.
        this.materialButton.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps an observer slot to its dirty bit: slot 0 gives 0x1, slot 1 gives 0x2, slot 2 gives
        // 0x4, slot 3 gives 0x8 and slot 4 gives 0x10. An unknown slot returns false, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeFlagE((LiveData<?>) object, fieldId);
            case 1 :
                return onChangeFlagB((LiveData<?>) object, fieldId);
            case 2 :
                return onChangeFlagA((LiveData<?>) object, fieldId);
            case 3 :
                return onChangeFlagC((LiveData<?>) object, fieldId);
            case 4 :
                return onChangeFlagD((LiveData<?>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlagA(LiveData<?> FlagA, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any other fieldId returns false and
        // leaves the flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagB(LiveData<?> FlagB, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagC(LiveData<?> FlagC, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagD(LiveData<?> FlagD, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlagE(LiveData<?> FlagE, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PdfInstructionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PdfInstructionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and zeroing under the lock means a change that arrives during the pass
            // sets fresh bits for the next pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdfInstructionViewModel viewModel = this.viewModel;
        boolean containerVisible = false;
        LiveData<Boolean> isSendingLiveData;
        Boolean isSendingValue;
        boolean isSending;
        boolean ctaEnabled;
        Boolean ctaVisibleValue;
        boolean ctaVisible;
        // 0x7f covers all seven base bits. With none set, every value falls back to false or null,
        // and only branch bits can be acted on.
        if ((0x7fL & dirtyFlags) != 0) {
            // 0x61 means sending, view model or invalidate. Only these force a fresh read of the
            // sending LiveData for the loading spinner.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    isSendingLiveData = viewModel.getSendingLiveDataState();
                } else {
                    isSendingLiveData = null;
                }
                // Re-registering keeps slot 0 pointing at the current model's sending LiveData, so
                // its later changes arrive as bit 0x1.
                updateLiveDataRegistration(0, isSendingLiveData);
                if (isSendingLiveData != null) {
                    isSendingValue = isSendingLiveData.getValue();
                } else {
                    isSendingValue = null;
                }
                // A null model, LiveData or value unboxes to false.
                isSending = ViewDataBinding.safeUnbox(isSendingValue);
            } else {
                isSending = false;
                isSendingLiveData = null;
                isSendingValue = null;
            }
            // 0x63 adds bit 0x2 to 0x61, so a change in either the enabled flag or the sending
            // flag recomputes whether the button is enabled.
            long enabledDirtyFlags = dirtyFlags & 0x63L;
            if (enabledDirtyFlags != 0) {
                LiveData<Boolean> ctaEnabledLiveData;
                if (viewModel != null) {
                    ctaEnabledLiveData = viewModel.getCtaEnabledLiveData();
                } else {
                    ctaEnabledLiveData = null;
                }
                updateLiveDataRegistration(1, ctaEnabledLiveData);
                ctaEnabled = ViewDataBinding.safeUnbox(ctaEnabledLiveData != null ? ctaEnabledLiveData.getValue() : null);
                // 0x1000 marks that the sending state must be read for the enabled state
                if (ctaEnabled) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            } else {
                ctaEnabled = false;
            }
            // 0x7c covers bits 0x4, 0x8, 0x10, 0x20 and 0x40, which are every input of the
            // container's visibility: observer slot 2, visible, bottom, model and invalidate.
            long visibleDirtyFlags = dirtyFlags & 0x7cL;
            if (visibleDirtyFlags != 0) {
                LiveData<Boolean> ctaVisibleLiveData;
                if (viewModel != null) {
                    ctaVisibleLiveData = viewModel.getCtaVisibleLiveData();
                } else {
                    ctaVisibleLiveData = null;
                }
                updateLiveDataRegistration(3, ctaVisibleLiveData);
                if (ctaVisibleLiveData != null) {
                    ctaVisibleValue = ctaVisibleLiveData.getValue();
                } else {
                    ctaVisibleValue = null;
                }
                // A null visibility value unboxes to false here, but the raw ctaVisibleValue,
                // possibly null, is what goes to the button's animateVisibility.
                ctaVisible = ViewDataBinding.safeUnbox(ctaVisibleValue);
                // 0x100 marks that the bottom state must be read for the container visibility
                if (ctaVisible) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            } else {
                ctaVisible = false;
                ctaVisibleValue = null;
            }
        } else {
            ctaEnabled = false;
            ctaVisible = false;
            isSending = false;
            ctaVisibleValue = null;
            isSendingLiveData = null;
            isSendingValue = null;
        }
        boolean buttonEnabled;
        // Reading sending again here covers passes where only bit 0x2 was dirty. The first block
        // was skipped then and left isSending false. For example, if enabled flips to true while
        // sending is true, 0x1000 is set, isSending becomes true, and the button stays disabled.
        if ((dirtyFlags & 0x1000L) != 0) {
            if (viewModel != null) {
                isSendingLiveData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, isSendingLiveData);
            // If the model is null, isSendingLiveData may still be null, so the earlier
            // isSendingValue is used as the fallback.
            isSending = ViewDataBinding.safeUnbox(isSendingLiveData != null ? isSendingLiveData.getValue() : isSendingValue);
            buttonEnabled = !isSending;
        } else {
            buttonEnabled = false;
        }
        boolean notAtBottom;
        // The reached-bottom LiveData is read and registered only when the CTA is visible. While
        // the CTA is hidden, its bottom changes are not re-read in this pass.
        if ((dirtyFlags & 0x100L) != 0) {
            LiveData<Boolean> reachedBottomLiveData;
            if (viewModel != null) {
                reachedBottomLiveData = viewModel.getHasReachedBottomLiveDataValue();
            } else {
                reachedBottomLiveData = null;
            }
            updateLiveDataRegistration(4, reachedBottomLiveData);
            notAtBottom = !ViewDataBinding.safeUnbox(reachedBottomLiveData != null ? reachedBottomLiveData.getValue() : null);
        } else {
            notAtBottom = false;
        }
        long containerDirtyFlags = dirtyFlags & 0x7cL;
        if (containerDirtyFlags != 0) {
            // A hidden CTA forces notAtBottom to false, so the container can only show while the
            // CTA itself is visible.
            if (!ctaVisible) {
                notAtBottom = false;
            }
            // 0x400 marks that the dismissed state must be read for the container visibility
            if (notAtBottom) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        } else {
            notAtBottom = false;
        }
        long buttonDirtyFlags = dirtyFlags & 0x63L;
        // The net rule is enabled = ctaEnabled and not sending. For example, enabled true with
        // sending false gives an enabled button; enabled false always gives a disabled one.
        if (buttonDirtyFlags == 0 || !ctaEnabled) {
            buttonEnabled = false;
        }
        boolean notDismissed;
        // Bit 0x400 is set only when notAtBottom is true, so the slot-2 LiveData matters only
        // while the CTA is visible and the bottom has not been reached.
        if ((dirtyFlags & 0x400L) != 0) {
            LiveData<Boolean> dismissedLiveData;
            if (viewModel != null) {
                dismissedLiveData = null; // the view model has no dismissal
            } else {
                dismissedLiveData = null;
            }
            updateLiveDataRegistration(2, dismissedLiveData);
            // With a null LiveData, safeUnbox yields false, so notDismissed is true.
            notDismissed = !ViewDataBinding.safeUnbox(dismissedLiveData != null ? dismissedLiveData.getValue() : null);
        } else {
            notDismissed = false;
        }
        // The container shows only when the CTA is visible, the bottom has not been reached and
        // notDismissed holds. For example, visible true with reachedBottom false gives a shown
        // container, while reachedBottom true sets 0x200 and hides it.
        if (containerDirtyFlags != 0 && notAtBottom) {
            containerVisible = notDismissed;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The loading state tracks the same 0x61 mask that chose the sending read, so the
            // spinner updates whenever sending, the model or a full invalidate changes.
            ButtonBindingAdapter.setLoading(this.materialButton, isSending);
        }
        if (buttonDirtyFlags != 0) {
            this.materialButton.setEnabled(buttonEnabled);
        }
        // 0x68 is CTA visible, model or invalidate, the only inputs of the button's own
        // visibility.
        if ((dirtyFlags & 0x68L) != 0) {
            ViewBindings.animateVisibility(this.materialButton, ctaVisibleValue, null, null, null);
        }
        if (containerDirtyFlags != 0) {
            // containerVisible keeps its false default whenever the 0x400 path was not taken.
            ViewBindings.animateVisibility(this.container, containerVisible, null, Boolean.TRUE, null);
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
            // 0x40 falls inside every mask in executeBindings, so a full invalidate recomputes all
            // views and re-registers all observers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
}
