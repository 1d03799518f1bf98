/*
 * Binds an SsnInputViewModel to a form made of a text input, an agreement checkbox, a save button
 * and an included cell. Three things set bits in mDirtyFlags and request a rebind: a new view
 * model, an invalidation, or a change in one of seven observables registered from the model.
 * executeBindings then snapshots and clears those bits, re-reads only the observables whose bits
 * are set, and writes the values into the views. Two inverse listeners work in the other
 * direction, copying the checkbox state and the input text back into observables of the model. The
 * included cell shares the lifecycle owner and is invalidated and executed together with this
 * binding.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.agreement.SsnInputViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.TextInputBindings;
import ui.binding2.ViewBindings;
import app.ui.buttons.ButtonBindingAdapter;
import app.ui.binding3.ImageCardBinding;
import app.layouts.BR;
import resources.R;

public class CheckboxFormBinding extends AgreementFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Declares one included layout, cell__title, placed inside the view at array index 1 and
        // stored in slot 6 of the 11-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"cell__title"},
            new int[] {6},
            new int[] {R.layout.cell__title});
        // Views with no bound expressions are located by id and take the remaining slots 7 to 10.
        // Slot 0 is the root and slots 1 to 5 are the bound views.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.toolbar, 7);
        sViewIds.put(R.id.scroll_view, 8);
        sViewIds.put(R.id.guideline_start, 9);
        sViewIds.put(R.id.guideline_end, 10);
    }
    // views
    @NonNull
    private final ConstraintLayout mRoot;
    /**
     * Binding of the included cell__title layout. Invalidation, execution, pending checks and the
     * lifecycle owner are all passed on to it.
     */
    @NonNull
    private final ImageCardBinding mIncludedCell;
    // Inverse Binding Event Handlers
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        // Called when the checkbox's checked state changes. It copies that state into the
        // ObservableBoolean returned by getLoadingState3. If the view model or that observable is
        // null, the change is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.loadingState.get()
            boolean agreeCheckBoxaddAgreeCheckListener1getViewModelLoadingStateGet = agreeCheckBox.isChecked();
            SsnInputViewModel viewModel = CheckboxFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableBoolean viewModelLoadingState = viewModel.getLoadingState3();
                if (viewModelLoadingState != null) {
                    viewModelLoadingState.set(agreeCheckBoxaddAgreeCheckListener1getViewModelLoadingStateGet);
                }
            }
        }
    };
    /**
     * Copies the input's current text into the model's ssnErrorField after each edit. Nothing is
     * written while no model or field is present.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ssnErrorField.get()
            String nameInputtevxt = TextViewBindingAdapter.getTextString(nameInput);
            SsnInputViewModel viewModel = CheckboxFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField viewModelSsnErrorField = viewModel.getSsnErrorField();
                if (viewModelSsnErrorField != null) {
                    viewModelSsnErrorField.set(nameInputtevxt);
                }
            }
        }
    };
    // Dirty flags
    private long mDirtyFlags = -1;
    /**
     * mapBindings walks the inflated tree and fills an 11-slot array using sIncludes and sViewIds.
     * The private constructor then unpacks that array by index.
     */
    public CheckboxFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }
    private CheckboxFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable slots, matching local field ids 0 to 6 in
        // onFieldChange. The casts must follow the slot indices given in sIncludes and sViewIds.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[5]
            , (MaterialCheckBox) bindings[4]
            , (TextInputEditText) bindings[3]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (TextInputLayout) bindings[2]
            , (FrameLayout) bindings[1]
            , (ScrollView) bindings[8]
            , (Toolbar) bindings[7]
            );
        // Bound views are found through a layout tag, and the tag is cleared once each view has
        // been located.
        this.saveButton.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.nameInput.setTag(null);
        this.nameLayout.setTag(null);
        this.contentFrame.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mIncludedCell = (ImageCardBinding) bindings[6];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mIncludedCell);
        setRootTag(root);
        // Sets only bit 0x100, so the first pass performs the one-time setup and reads every
        // observable.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner on lets the included binding's LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        mIncludedCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

            // Only BR.viewModel is accepted. Any other id returns false, so the caller can tell
            // the variable does not belong to this layout.
            if (BR.viewModel == variableId) {
                setViewModel((SsnInputViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SsnInputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is part of every read mask in executeBindings. A new model therefore makes
            // each observable be re-read and re-registered against it, while the one-time setup
            // under 0x100 is not repeated.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

        /**
         * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
         * executeBindings. The slots are 0 inProgress, 1 loadingState, 2 canSave, 3 ssnErrorField,
         * 4 isSsnEnabled, 5 ssnErrorMessage and 6 savedFlag. Unknown slots return false and
         * schedule nothing.
         */
        @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData) observable, fieldId);
            case 1 :
                return onEnabledChanged((ObservableBoolean) observable, fieldId);
            case 2 :
                return onLabelChanged((LiveData) observable, fieldId);
            case 3 :
                return onTextChanged((ObservableField) observable, fieldId);
            case 4 :
                return onIconChanged((LiveData) observable, fieldId);
            case 5 :
                return onCaptionChanged((LiveData) observable, fieldId);
            case 6 :
                return onHintChanged((LiveData) observable, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(LiveData Title, int fieldId) {
        // Only a whole-object change (BR._all, which LiveData and these observable types report)
        // sets the slot's bit. Any other field id returns false. Each handler below sets the bit
        // for its own slot: 0x1 for slot 0, 0x2 for slot 1, and so on up to 0x40 for slot 6.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onLabelChanged(LiveData Label, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(ObservableField Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onIconChanged(LiveData Icon, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCaptionChanged(LiveData Caption, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHintChanged(LiveData SsnHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x40 mark slots 0 to 6, 0x80 marks a new view model and 0x100 a full
     * invalidation. Bits 0x200 and 0x400 exist only inside this pass and record whether canSave
     * read false or true.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving while this pass runs
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean saveButtonEnabled = false;
        LiveData viewModelInProgress = null;
        Boolean viewModelInProgressValue = null;
        boolean viewModelInProgressGet = false;
        boolean viewModelLoadingStateGet = false;
        boolean viewModelCanSaveGet = false;
        String viewModelSsnErrorFieldGet = null;
        boolean viewModelIsSsnEnabledGet1 = false;
        String viewModelSsnErrorMessagef = null;
        Boolean viewModelSavedFlagf = null;
        boolean viewModelInProgressNot = false;
        SsnInputViewModel viewModel = this.viewModel;
        // 0x1ff covers bits 0x1 to 0x100. When none of them is set, no observable needs reading.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x181 is inProgress, a new model or an invalidation.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.inProgress
                            viewModelInProgress = viewModel.getSendingLiveDataState();
                        }
                        // Registering null, as happens when no model is set, drops whatever was
                        // registered in slot 0 before.
                        updateLiveDataRegistration(0, viewModelInProgress);


                        if (viewModelInProgress != null) {
                            // read viewModel.inProgress.getValue()
                            viewModelInProgressValue = (Boolean) viewModelInProgress.getValue();
                        }
                        // safeUnbox turns a null value into false, so a missing model or a
                        // LiveData without a value leaves the button not loading.
                        viewModelInProgressGet = ViewDataBinding.safeUnbox(viewModelInProgressValue);

                }
                if ((dirtyFlags & 0x182L) != 0) {
                        ObservableBoolean viewModelLoadingState = null;

                        if (viewModel != null) {
                            // read viewModel.loadingState
                            viewModelLoadingState = viewModel.getLoadingState3();
                        }
                        updateRegistration(1, viewModelLoadingState);


                        if (viewModelLoadingState != null) {
                            // read viewModel.loadingState.get()
                            viewModelLoadingStateGet = viewModelLoadingState.get();
                        }
                }
                // 0x185 also includes inProgress (0x1) because the button's enabled state depends
                // on both canSave and inProgress.
                if ((dirtyFlags & 0x185L) != 0) {
                        LiveData viewModelCanSave = null;

                        if (viewModel != null) {
                            // read viewModel.canSave
                            viewModelCanSave = viewModel.getCtaEnabledLiveData();
                        }
                        updateLiveDataRegistration(2, viewModelCanSave);

                        viewModelCanSaveGet = ViewDataBinding.safeUnbox(viewModelCanSave != null ? (Boolean) viewModelCanSave.getValue() : null);
                    // Records the branch taken: 0x400 when saving is allowed, 0x200 otherwise.
                    // Only 0x400 leads to the inProgress read further down.
                    if((dirtyFlags & 0x185L) != 0) {
                        if(viewModelCanSaveGet) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                        ObservableField viewModelSsnErrorField = null;

                        if (viewModel != null) {
                            // read viewModel.ssnErrorField
                            viewModelSsnErrorField = viewModel.getSsnErrorField();
                        }
                        updateRegistration(3, viewModelSsnErrorField);
                        if (viewModelSsnErrorField != null) {
                            // read viewModel.ssnErrorField.get()
                            viewModelSsnErrorFieldGet = (String) viewModelSsnErrorField.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                        LiveData viewModelIsSsnEnabled = null;

                        if (viewModel != null) {
                            // read viewModel.isSsnEnabled
                            viewModelIsSsnEnabled = viewModel.isSsnEnabledLiveData();
                        }
                        updateLiveDataRegistration(4, viewModelIsSsnEnabled);

                        // A null LiveData or a null value yields false, so the input stays
                        // disabled until the model reports true.
                        viewModelIsSsnEnabledGet1 = ViewDataBinding.safeUnbox(viewModelIsSsnEnabled != null ? (Boolean) viewModelIsSsnEnabled.getValue() : null);
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                        LiveData viewModelSsnErrorMessage = null;

                        if (viewModel != null) {
                            // read viewModel.ssnErrorMessage
                            viewModelSsnErrorMessage = viewModel.getSsnErrorMessageLiveData();
                        }
                        updateLiveDataRegistration(5, viewModelSsnErrorMessage);


                        if (viewModelSsnErrorMessage != null) {
                            // read viewModel.ssnErrorMessage.getValue()
                            viewModelSsnErrorMessagef = (String) viewModelSsnErrorMessage.getValue();
                        }
                }
                // Unlike the other boolean reads, savedFlag is kept as a nullable Boolean and
                // handed to the visibility adapter as is.
                if ((dirtyFlags & 0x1c0L) != 0) {
                        LiveData viewModelSavedFlag = null;

                        if (viewModel != null) {
                            // read viewModel.savedFlag
                            viewModelSavedFlag = viewModel.getSavedFlagLiveData();
                        }
                        updateLiveDataRegistration(6, viewModelSavedFlag);


                        if (viewModelSavedFlag != null) {
                            // read viewModel.savedFlag.getValue()
                            viewModelSavedFlagf = (Boolean) viewModelSavedFlag.getValue();
                        }
                }
        }

        // the progress state is only needed for the button when saving is allowed
        if ((dirtyFlags & 0x400L) != 0) {

                // inProgress is read again because this branch can run when only canSave changed
                // (bit 0x4), in which case the 0x181 block above was skipped and
                // viewModelInProgressGet still holds its default.
                if (viewModel != null) {
                    // read viewModel.inProgress
                    viewModelInProgress = viewModel.getSendingLiveDataState();
                }
                updateLiveDataRegistration(0, viewModelInProgress);

                // When the LiveData is null the fallback value is also null, so the result is
                // false.
                viewModelInProgressGet = ViewDataBinding.safeUnbox(viewModelInProgress != null ? (Boolean) viewModelInProgress.getValue() : viewModelInProgressValue);
            viewModelInProgressNot = !viewModelInProgressGet;
        }
        // Worked example: canSave true with inProgress false enables the button, and inProgress
        // true disables it. With canSave false this is skipped, leaving saveButtonEnabled false
        // whatever inProgress is.
        if ((dirtyFlags & 0x185L) != 0 && viewModelCanSaveGet) {
            saveButtonEnabled = viewModelInProgressNot;
        }
        if ((dirtyFlags & 0x181L) != 0) {

            ButtonBindingAdapter.setLoading(this.saveButton, viewModelInProgressGet);
        }
        if ((dirtyFlags & 0x185L) != 0) {

            this.saveButton.setEnabled(saveButtonEnabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The adapter's setChecked only touches the view when the value differs, which keeps
            // checkedListener from echoing the same state back.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, viewModelLoadingStateGet);
        }
        // Runs only after invalidateAll. It sets the fixed checkbox label and the cell note from
        // resources and attaches both inverse listeners; a new model alone does not repeat this.
        if ((dirtyFlags & 0x100L) != 0) {

            TextViewBindingAdapter.setText(this.agreeCheckBox, this.agreeCheckBox.getResources().getString(R.string.checkbox_label));
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, checkedListener);
            // textListener goes into the inverse-listener slot, and the before, on and after text
            // callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, textListener);
            mIncludedCell.setNote(getRoot().getResources().getString(R.string.cell_note));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // Checkbox visibility follows savedFlag through ViewBindings.animateVisibility, and a
            // null value is passed on unchanged.
            ViewBindings.animateVisibility(this.agreeCheckBox, viewModelSavedFlagf, false, null, null);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The input and its layout always receive the same value, which is false when the
            // model or the value is missing.
            nameInput.setEnabled(viewModelIsSsnEnabledGet1);
            nameLayout.setEnabled(viewModelIsSsnEnabledGet1);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The adapter's setText leaves the field alone when the text already matches, so the
            // round trip through textListener does not loop or reset the cursor.
            TextViewBindingAdapter.setText(this.nameInput, viewModelSsnErrorFieldGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextInputBindings.setErrorText(this.nameLayout, viewModelSsnErrorMessagef);
        }
        // Applies the included cell's pending bindings in this same pass, including the note set
        // under 0x100.
        ViewDataBinding.executeBindingsOn(mIncludedCell);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending bits here or pending work in the included cell both count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludedCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced with 0x100. Because 0x100 is
        // in every mask, the next pass still redoes the setup and every read.
        synchronized(this) {
            mDirtyFlags = 0x100L;
        }
        mIncludedCell.invalidateAll();
        requestRebind();
    }
}
