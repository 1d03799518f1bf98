/*
 * Binds a document entry form, with a document number, an issue date and an expiration date input,
 * a save button and an included title card, to a DocumentCollectionInputViewModel. Each observable
 * source is registered under a local field id; a change sets one dirtyFlags bit and requests a
 * rebind, and executeBindings snapshots the bits, re-reads only the marked sources and updates the
 * matching views. Only the document number input is two-way, through one InverseBindingListener.
 * The save button's loading and enabled states come from two Boolean LiveData sources.
 */
package app.ui.binding7;

import app.ui.binding3.ImageCardBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.document.input.DocumentCollectionInputViewModel;
import app.ui.buttons.ButtonBindingAdapter;
import app.layouts.BindingIds;
import app.ids.DocCaptureConstants;
import app.layouts.LayoutIds;
import app.res.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProfileFormBinding extends FragmentDocCollectionInputIdBinding {

    /**
     * Sized for 14 slots; the view in slot 1 holds the cell__title include whose binding is placed
     * in slot 6.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Finds views without binding tags by id for slots 7 to 13: toolbar, scroll view, two
     * guidelines and three TextInputLayouts.
     */
    private static final SparseIntArray VIEW_IDS;

    /**
     * Watches documentNumberInput and copies its text into getDocumentNumberField, the field that
     * input displays (bit 0x8); the date inputs get no watcher, so their text flows one way.
     */
    private InverseBindingListener titleWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String documentNumber = TextViewBindingAdapter.getTextString(documentNumberInput);
            DocumentCollectionInputViewModel viewModel = ProfileFormBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> documentNumberField = viewModel.getDocumentNumberField();
                if (documentNumberField != null) {
                    documentNumberField.set(documentNumber);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x10 match local ids 0 to 4 (sending state, expiration date, CTA state, document
     * number, issue date), 0x20 marks a new view model and 0x40 a full invalidation; 0x80 and
     * 0x100 are set only on executeBindings' local copy.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    /**
     * Child binding for the included title card, in slot 6.
     */
    private final ImageCardBinding titleInclude;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(1, new String[] {"cell__title"}, new int[] {6},
                new int[] {LayoutIds.cell__title});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(DocCaptureConstants.toolbar, 7);
        VIEW_IDS.put(DocCaptureConstants.scrollView, 8);
        VIEW_IDS.put(DocCaptureConstants.endGuideline, 9);
        VIEW_IDS.put(DocCaptureConstants.startGuideline, 10);
        VIEW_IDS.put(DocCaptureConstants.documentNumberLayout, 11);
        VIEW_IDS.put(DocCaptureConstants.issueDateLayout, 12);
        VIEW_IDS.put(DocCaptureConstants.expirationDateLayout, 13);
    }

    public ProfileFormBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots, matching IncludedLayouts(14) and the highest slot, 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    private ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 local field ids, 0 to 4. Slot order differs from parameter order: the button is
        // slot 5 and the three inputs are slots 4, 2 and 3, so each cast must match the base
        // constructor's parameter at that position.
        super(bindingComponent, root, 5
                , (com.google.android.material.button.MaterialButton) bindings[5]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ScrollView) bindings[8]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
        );

        this.saveButton.setTag(null);
        this.expirationDateInput.setTag(null);
        this.documentNumberInput.setTag(null);
        this.issueDateInput.setTag(null);
        this.titleLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInclude = (app.ui.binding3.ImageCardBinding) bindings[6];
        setContainedBinding(this.titleInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is in every per-source mask (0x61 to 0x70), so assigning it alone still
            // refreshes all sources and also attaches the watcher and note.
            this.dirtyFlags = 0x40;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registrations in executeBindings: 0 sending state, 1 expiration date, 2
        // CTA state, 3 document number field, 4 issue date. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeTitleLiveData((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeDescriptionLiveData((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeSubtitleField((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeToggleLiveData((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for the whole-object notification (BindingIds._all) and
     * returns true so a rebind is scheduled. Any other field id returns false and is ignored.
     */
    private boolean onChangeEnabledLiveData(LiveData<Boolean> EnabledLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleLiveData(LiveData<String> TitleLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescriptionLiveData(LiveData<Boolean> DescriptionLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleField(ObservableField<java.lang.String> SubtitleField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleLiveData(LiveData<String> ToggleLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; any other id returns false, and a value of
        // another type throws ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setViewModel((DocumentCollectionInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DocumentCollectionInputViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in every per-source mask, so a new model makes the next pass re-read and
            // re-register all five sources.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; bits raised during the pass survive and
        // trigger another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DocumentCollectionInputViewModel viewModel = this.viewModel;
        boolean saveButtonEnabled = false;
        LiveData<Boolean> viewModelEnabledLiveData;
        Boolean viewModelEnabledLiveDataValue;
        boolean viewModelEnabledLiveDataUnboxed;
        String viewModelExpirationDateLiveDataValue;
        boolean viewModelDescriptionLiveDataUnboxed;
        String viewModelDocumentNumberFieldValue;
        String viewModelIssueDateLiveDataValue;

        // 0x7f covers every externally set bit; with none set, no view below is touched.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is 0x1 | 0x20 | 0x40: the sending state is re-read on its own change, a new
            // model or a full invalidation, and safeUnbox maps null to false.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelEnabledLiveData = viewModel.getSendingLiveDataState();
                } else {
                    viewModelEnabledLiveData = null;
                }
                updateLiveDataRegistration(0, viewModelEnabledLiveData);
                if (viewModelEnabledLiveData != null) {
                    viewModelEnabledLiveDataValue = viewModelEnabledLiveData.getValue();
                } else {
                    viewModelEnabledLiveDataValue = null;
                }
                viewModelEnabledLiveDataUnboxed = safeUnbox(viewModelEnabledLiveDataValue);
            } else {
                viewModelEnabledLiveDataUnboxed = false;
                viewModelEnabledLiveData = null;
                viewModelEnabledLiveDataValue = null;
            }

            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelExpirationDateLiveData;
                if (viewModel != null) {
                    viewModelExpirationDateLiveData = viewModel.getExpirationDateLiveData();
                } else {
                    viewModelExpirationDateLiveData = null;
                }
                updateLiveDataRegistration(1, viewModelExpirationDateLiveData);
                if (viewModelExpirationDateLiveData != null) {
                    viewModelExpirationDateLiveDataValue = viewModelExpirationDateLiveData.getValue();
                } else {
                    viewModelExpirationDateLiveDataValue = null;
                }
            } else {
                viewModelExpirationDateLiveDataValue = null;
            }

            // The CTA value (local id 2) gates the button; mask 0x65 also holds bit 0x1 because
            // the enabled value depends on the sending state as well.
            long descriptionDirtyFlags = dirtyFlags & 0x65L;
            if (descriptionDirtyFlags != 0) {
                LiveData<Boolean> viewModelDescriptionLiveData;
                if (viewModel != null) {
                    viewModelDescriptionLiveData = viewModel.getCtaEnabledLiveData();
                } else {
                    viewModelDescriptionLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelDescriptionLiveData);
                viewModelDescriptionLiveDataUnboxed = safeUnbox(viewModelDescriptionLiveData != null ? viewModelDescriptionLiveData.getValue() : null);
                // Marks the local copy: 0x100 when CTA is true, triggering the sending-state read
                // below, 0x80 when false.
                if (descriptionDirtyFlags != 0) {
                    if (viewModelDescriptionLiveDataUnboxed) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                    }
                }
            } else {
                viewModelDescriptionLiveDataUnboxed = false;
            }

            if ((dirtyFlags & 0x68L) != 0) {
                ObservableField<String> viewModelDocumentNumberField;
                if (viewModel != null) {
                    viewModelDocumentNumberField = viewModel.getDocumentNumberField();
                } else {
                    viewModelDocumentNumberField = null;
                }
                updateRegistration(3, viewModelDocumentNumberField);
                if (viewModelDocumentNumberField != null) {
                    viewModelDocumentNumberFieldValue = viewModelDocumentNumberField.get();
                } else {
                    viewModelDocumentNumberFieldValue = null;
                }
            } else {
                viewModelDocumentNumberFieldValue = null;
            }

            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<String> viewModelIssueDateLiveData;
                if (viewModel != null) {
                    viewModelIssueDateLiveData = viewModel.getIssueDateLiveData();
                } else {
                    viewModelIssueDateLiveData = null;
                }
                updateLiveDataRegistration(4, viewModelIssueDateLiveData);
                if (viewModelIssueDateLiveData != null) {
                    viewModelIssueDateLiveDataValue = viewModelIssueDateLiveData.getValue();
                } else {
                    viewModelIssueDateLiveDataValue = null;
                }
            } else {
                viewModelIssueDateLiveDataValue = null;
            }
        } else {
            viewModelDescriptionLiveDataUnboxed = false;
            viewModelEnabledLiveDataUnboxed = false;
            viewModelEnabledLiveData = null;
            viewModelExpirationDateLiveDataValue = null;
            viewModelDocumentNumberFieldValue = null;
            viewModelIssueDateLiveDataValue = null;
            viewModelEnabledLiveDataValue = null;
        }

        // The enabled flag is only read when the description flag is set
        boolean viewModelNotEnabled;
        // Runs only after CTA read true; negates the freshly read sending state. Otherwise
        // viewModelNotEnabled stays false.
        if ((dirtyFlags & 0x100L) != 0) {
            if (viewModel != null) {
                viewModelEnabledLiveData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, viewModelEnabledLiveData);
            viewModelEnabledLiveDataUnboxed = safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : viewModelEnabledLiveDataValue);
            viewModelNotEnabled = !viewModelEnabledLiveDataUnboxed;
        } else {
            viewModelNotEnabled = false;
        }

        // Enabled equals CTA and not sending. CTA true, sending false: enabled. CTA true, sending
        // true: disabled and loading. CTA false: disabled regardless.
        long saveButtonDirtyFlags = dirtyFlags & 0x65L;
        if (saveButtonDirtyFlags != 0 && viewModelDescriptionLiveDataUnboxed) {
            saveButtonEnabled = viewModelNotEnabled;
        }

        if ((dirtyFlags & 0x61L) != 0) {
            ButtonBindingAdapter.setLoading(saveButton, viewModelEnabledLiveDataUnboxed);
        }
        if (saveButtonDirtyFlags != 0) {
            saveButton.setEnabled(saveButtonEnabled);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(expirationDateInput, viewModelExpirationDateLiveDataValue);
        }
        // A write-back from titleWatcher returns here with the same text, which
        // TextViewBindingAdapter.setText skips, so the cursor stays put.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(documentNumberInput, viewModelDocumentNumberFieldValue);
        }
        // Only on full invalidation: attaches the document number watcher once and sets the title
        // note from a string resource.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(documentNumberInput, null, null, null, titleWatcher);
            titleInclude.setNote(getRoot().getResources().getString(StringRes.documentInputNote));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(issueDateInput, viewModelIssueDateLiveDataValue);
        }
        // Applies the include's pending bindings in this same pass, after the note above.
        executeBindingsOn(titleInclude);
    }
}
