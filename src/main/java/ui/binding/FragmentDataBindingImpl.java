/*
 * Binds a form screen to a SalaryDisputeViewModel and tracks pending work in the dirtyFlags
 * bitmask. A new model sets one bit, and so does a change in any of three observed sources; either
 * way a rebind follows. executeBindings takes a snapshot of the mask under the object lock, clears
 * it, and updates only the views whose bits are set. The sending-state LiveData drives the button
 * text, the progress bar and enablement. The CTA-enabled LiveData drives enablement and the
 * divider. The loading-state ObservableField carries the input text both ways, through the text
 * watcher. An included title binding follows this one for lifecycle, invalidation and execution.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.constants.FlagConstants;
import app.constants.ViewResourceIds;
import app.layouts.LayoutIds;
import app.ui.binding3.ImageCardBinding;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dranetia.SalaryDisputeViewModel;

import resources.StringRes;

import androidx.databinding.adapters.TextViewBindingAdapter;

import ui.binding2.VisibilityBindings;
import ui.binding2.ViewBindings;

public class FragmentDataBindingImpl extends FragmentDataBinding {
    /**
     * Declares one included layout, cell__title, at binding slot 6 inside the view at slot 1; 11
     * is the total number of binding slots.
     */
    private static final ViewDataBinding.IncludedLayouts bindingInclude;
    /**
     * Maps view ids that have no binding expression to slots 7 to 10, so mapBindings can place the
     * toolbar, inputLayout, listView and progressContainer.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Inverse binding for user edits: it reads the field's text and stores it in the model's
     * loading-state ObservableField. If the model or the field is null, the edit is silently not
     * stored.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String inputText = TextViewBindingAdapter.getTextString(inputField);
            SalaryDisputeViewModel model = FragmentDataBindingImpl.this.viewModel;
            if (model != null) {
                ObservableField loadingObservable = model.getLoadingState();
                if (loadingObservable != null)
                    loadingObservable.set(inputText);
            }
        }
    };
    /**
     * All bits are set until the constructor calls invalidateAll(), which replaces them with 0x10.
     */
    private long dirtyFlags = -1L;
    /**
     * Slot 3 view whose animated visibility follows the CTA-enabled value.
     */
    private final View divider;

    /**
     * Slot 0, the root view of the layout.
     */
    private final FrameLayout rootLayout;
    /**
     * Slot 6, the included title binding, which gets its note text from this binding.
     */
    private final ImageCardBinding includedTitle;

    static {
        bindingInclude = new ViewDataBinding.IncludedLayouts(11);
        bindingInclude.setIncludes(1, new String[] { "cell__title" }, new int[] { 6 }, new int[] { LayoutIds.cellTitle });
        viewIdMap.put(ViewResourceIds.viewIdIcon, 7);
        viewIdMap.put(ViewResourceIds.viewIdSecondary, 8);
        viewIdMap.put(ViewResourceIds.viewIdTitle, 9);
        viewIdMap.put(ViewResourceIds.viewIdPrimary, 10);
    }

    /**
     * mapBindings walks the view tree and returns the 11 slots in index order, using
     * bindingInclude and viewIdMap.
     */
    public FragmentDataBindingImpl(DataBindingComponent bindingComponent, View paramView) {
        this(bindingComponent, paramView, ViewDataBinding.mapBindings(bindingComponent, paramView, 11, bindingInclude, viewIdMap));
    }

    /**
     * Slot layout: 0 root, 1 contentContainer, 2 inputField, 3 divider, 4 actionButton, 5
     * progressBar, 6 included title, 7 to 10 the id-mapped views.
     */
    private FragmentDataBindingImpl(DataBindingComponent bindingComponent, View paramView, Object[] paramArrayOfObject) {
        // The value 3 is the number of observed slots: 0, 1 and 2 in executeBindings().
        super(bindingComponent, paramView, 3, (MaterialButton)paramArrayOfObject[4], (TextInputEditText)paramArrayOfObject[2], (FrameLayout)paramArrayOfObject[10], (TextInputLayout)paramArrayOfObject[8], (FrameLayout)paramArrayOfObject[1], (ProgressBar)paramArrayOfObject[5], (RecyclerView)paramArrayOfObject[9], (Toolbar)paramArrayOfObject[7]);
        // Clears the binding tags that mapBindings used to find these views.
        this.actionButton.setTag(null);
        this.inputField.setTag(null);
        this.contentContainer.setTag(null);
        this.rootLayout = (FrameLayout)paramArrayOfObject[0];
        this.rootLayout.setTag(null);
        ImageCardBinding imageCardBinding = (ImageCardBinding)paramArrayOfObject[6];
        this.includedTitle = imageCardBinding;
        // Registers the included title binding as contained by this one.
        setContainedBinding(imageCardBinding);
        View view = (View)paramArrayOfObject[3];
        this.divider = view;
        view.setTag(null);
        this.progressBar.setTag(null);
        // Links the root view to this binding object.
        setRootTag(paramView);
        // Queues the first full pass so every view gets its initial value.
        invalidateAll();
    }

    /**
     * Slot 0 callback for the sending-state LiveData: a change with field id MODE_NONE sets bit
     * 0x1 and returns true. Any other id is ignored and returns false.
     */
    private boolean onChangeEnabledState(LiveData liveData, int param1Int) {
        if (param1Int == FlagConstants.MODE_NONE) {
            // dirtyFlags is guarded by this lock; executeBindings() reads and clears it under the same lock.
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }

            return true;
        }
        return false;
    }

    /**
     * Slot 2 callback for the CTA-enabled LiveData; it sets bit 0x4 under the same rule.
     */
    private boolean onChangeLoadingState(LiveData liveData, int param1Int) {
        if (param1Int == FlagConstants.MODE_NONE) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }

            return true;
        }
        return false;
    }

    /**
     * Slot 1 callback for the loading-state ObservableField; it sets bit 0x2 under the same rule.
     */
    private boolean onChangeTextState(ObservableField field, int param1Int) {
        if (param1Int == FlagConstants.MODE_NONE) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }

            return true;
        }
        return false;
    }

    /**
     * A true result tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        // Slot 0 is inProgress (0x1), slot 1 the text field (0x2), slot 2 inputValid (0x4),
        // matching the registrations in executeBindings().
        if (paramInt1 != 0) {
            if (paramInt1 != 1) {
                if (paramInt1 != 2)
                    return false;
                return onChangeLoadingState((LiveData)paramObject, paramInt2);
            }
            return onChangeTextState((ObservableField)paramObject, paramInt2);
        }
        return onChangeEnabledState((LiveData)paramObject, paramInt2);
    }

    /**
     * Passes the owner on to the included title, so its LiveData observations follow the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.includedTitle.setLifecycleOwner(owner);
    }

    /**
     * Accepts only the variable id FlagConstants.MAX_LENGTH. Any other id returns false, and a
     * value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(int paramInt, Object paramObject) {
        if (FlagConstants.MAX_LENGTH == paramInt) {
            setViewModel((SalaryDisputeViewModel)paramObject);
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 forces all three sources to be read again from the new model, because the masks
     * 0x19, 0x1a and 0x1d each include it.
     */
    @Override
    public void setViewModel(SalaryDisputeViewModel paramSalaryDisputeViewModel) {
        this.viewModel = paramSalaryDisputeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(FlagConstants.MAX_LENGTH);
        super.requestRebind();
    }

    /**
     * Recomputes only the outputs whose sources changed. Each observed source is re-registered
     * when read, so after a model swap the old model's sources stop triggering rebinds.
     */
    @Override
    protected void executeBindings() {
        long flags;
        // Taking the snapshot and clearing under the lock means a change that arrives after this
        // point sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SalaryDisputeViewModel model = this.viewModel;
        boolean buttonEnabled = false;
        LiveData inProgressData;
        Boolean inProgressValue;
        boolean inProgress;
        String buttonText;
        String inputText;
        boolean inputValid;
        // 0x1f covers bits 0x1 to 0x10. If none of them is set, nothing is read from the model and
        // all derived values default to false or null.
        if ((0x1fL & flags) != 0L) {
            // 0x19 means a full rebind, a model change or a sending-state change.
            long progressFlags = flags & 0x19L;
            if (progressFlags != 0L) {
                if (model != null) {
                    inProgressData = model.getSendingLiveDataState();
                } else {
                    inProgressData = null;
                }
                // Re-registers slot 0 on the current LiveData; a null source drops the old
                // observer.
                updateLiveDataRegistration(0, inProgressData);
                if (inProgressData != null) {
                    inProgressValue = (Boolean) inProgressData.getValue();
                } else {
                    inProgressValue = null;
                }
                // safeUnbox turns a null Boolean into false, so an unset LiveData counts as not in
                // progress.
                inProgress = ViewDataBinding.safeUnbox(inProgressValue);
                if (progressFlags != 0L) {
                    if (inProgress) {
                        flags |= 0x40L;
                    } else {
                        flags |= 0x20L;
                    }
                }
                // the button has no text while in progress
                buttonText = inProgress ? null : this.actionButton.getResources().getString(StringRes.actionButtonText);
            } else {
                inProgress = false;
                buttonText = null;
                inProgressData = null;
                inProgressValue = null;
            }
            // 0x1a means a full rebind, a model change or an input-text change.
            if ((flags & 0x1aL) != 0L) {
                ObservableField textField;
                if (model != null) {
                    textField = model.getLoadingState();
                } else {
                    textField = null;
                }
                // Observes the text field in slot 1, so later writes, including those from
                // textWatcher, set bit 0x2.
                updateRegistration(1, textField);
                if (textField != null) {
                    inputText = (String) textField.get();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            // 0x1d also includes 0x1 because enablement depends on the sending state as well as on
            // the CTA flag.
            long validFlags = flags & 0x1dL;
            if (validFlags != 0L) {
                LiveData inputValidData;
                if (model != null) {
                    inputValidData = model.getCtaEnabledLiveData();
                } else {
                    inputValidData = null;
                }
                // Observes the CTA-enabled LiveData in slot 2; a null value counts as false.
                updateLiveDataRegistration(2, inputValidData);
                inputValid = ViewDataBinding.safeUnbox(inputValidData != null ? (Boolean) inputValidData.getValue() : null);
                if (validFlags != 0L) {
                    if (inputValid) {
                        // Bit 0x100 marks the CTA flag as true, and the next block checks it to
                        // decide whether the sending state is needed.
                        flags |= 0x100L;
                    } else {
                        flags |= 0x80L;
                    }
                }
            } else {
                inputValid = false;
            }
        } else {
            inputValid = false;
            inProgress = false;
            buttonText = null;
            inProgressData = null;
            inProgressValue = null;
            inputText = null;
        }
        boolean notInProgress;
        // Suppose only bit 0x4 changed: the first block skipped the sending state, so when the CTA
        // flag is true the sending state is fetched and registered here. If the LiveData is null,
        // the value falls back to inProgressValue.
        if ((flags & 0x100L) != 0L) {
            if (model != null) {
                inProgressData = model.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, inProgressData);
            inProgress = ViewDataBinding.safeUnbox(inProgressData != null ? (Boolean) inProgressData.getValue() : inProgressValue);
            if ((flags & 0x19L) != 0L) {
                if (inProgress) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
            notInProgress = !inProgress;
        } else {
            notInProgress = false;
        }
        // the button is enabled only for valid input while not in progress
        long enabledFlags = flags & 0x1dL;
        // Example: flags 0x4, CTA true and sending false give inputValid true and notInProgress
        // true, so setEnabled(true). With CTA false, buttonEnabled stays false.
        if (enabledFlags != 0L && inputValid) {
            buttonEnabled = notInProgress;
        }
        if (enabledFlags != 0L) {
            this.actionButton.setEnabled(buttonEnabled);
        }
        // The progress bar is visible exactly while sending, and in that state the button text is
        // null.
        if ((flags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            VisibilityBindings.setVisible(this.progressBar, inProgress);
        }
        // Writes the observed model text into the input field whenever that text or the model
        // changed.
        if ((flags & 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(this.inputField, inputText);
        }
        // The text watcher and title are set only on a full rebind, once after invalidateAll().
        if ((0x10L & flags) != 0L) {
            // Installs the inverse watcher so that user edits flow back into the model.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
            this.includedTitle.setNote(getRoot().getResources().getString(StringRes.headerTitle));
        }
        // 0x1c means a full rebind, a model change or a CTA change, and the divider animates to
        // match inputValid.
        if ((flags & 0x1cL) != 0L) {
            ViewBindings.animateVisibility(this.divider, inputValid, null, null, null);
        }
        // Runs the included title's pending bindings right after this binding's own.
        ViewDataBinding.executeBindingsOn(this.includedTitle);
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included title has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
        }
        return !this.includedTitle.hasPendingBindings() ? false : true;
    }

    /**
     * Resets the mask to 0x10 alone, which drops partial bits since a full pass re-reads
     * everything. The reset also reaches the included title before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        this.includedTitle.invalidateAll();
        requestRebind();
    }
}
