/*
 * Binds a six-input profile form, a save button and an included title card to an
 * EditProfileInfoViewModel. Each observable the view model exposes is registered under a local
 * field id. A change notification sets one bit in dirtyFlags and schedules a rebind, and
 * executeBindings snapshots and clears the bits, re-reads only the sources whose bits are set and
 * pushes their values into the views. Five InverseBindingListeners copy edits from five inputs
 * back into the sources those inputs display, making them two-way. The save button's loading and
 * enabled states are derived from two Boolean LiveData sources.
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
import androidx.lifecycle.MutableLiveData;

import app.ui.buttons.ButtonBindingAdapter;
import app.extended.EditProfileInfoViewModel;
import app.layouts.BindingIds;
import app.ids.DocCaptureConstants;
import app.layouts.LayoutIds;
import app.res.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ExtendedFormBinding extends ExtendedFormBindingBase {

    /**
     * Sized for the 20 binding slots; records that the view in slot 1 holds one include of
     * cell__title whose binding is placed in slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps ids of views without binding tags to slots 10 to 19, so mapBindings finds the toolbar,
     * scroll view, guidelines and the six TextInputLayouts by id.
     */
    private static final SparseIntArray VIEW_IDS;

    /**
     * Reads firstNameInput's text after each change and stores it in the getFirstname
     * ObservableField, the same field executeBindings shows in firstNameInput. Does nothing when
     * no view model is set or the getter returns null.
     */
    private InverseBindingListener firstNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextString = TextViewBindingAdapter.getTextString(firstNameInput);
            EditProfileInfoViewModel viewModel = ExtendedFormBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> firstNameField = viewModel.getFirstname();
                if (firstNameField != null) {
                    firstNameField.set(editTextString);
                }
            }
        }
    };

    /**
     * Attached to emailInput: copies its text into the getGenderLabel MutableLiveData, the source
     * executeBindings shows in emailInput (bit 0x40). setValue must run on the main thread, where
     * text change callbacks are delivered.
     */
    private InverseBindingListener lastNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextString = TextViewBindingAdapter.getTextString(emailInput);
            EditProfileInfoViewModel viewModel = ExtendedFormBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> lastNameLiveData = viewModel.getGenderLabel();
                if (lastNameLiveData != null) {
                    lastNameLiveData.setValue(editTextString);
                }
            }
        }
    };

    /**
     * Attached to phoneInput: copies its text into the getLastname ObservableField, the source
     * phoneInput displays (bit 0x8).
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextString = TextViewBindingAdapter.getTextString(phoneInput);
            EditProfileInfoViewModel viewModel = ExtendedFormBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> emailField = viewModel.getLastname();
                if (emailField != null) {
                    emailField.set(editTextString);
                }
            }
        }
    };

    /**
     * Attached to addressInput: copies its text into the getBirthPlace ObservableField, the source
     * behind addressInput (bit 0x2).
     */
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextString = TextViewBindingAdapter.getTextString(addressInput);
            EditProfileInfoViewModel viewModel = ExtendedFormBinding.this.viewModel;

            if (viewModel != null) {
                ObservableField<String> phoneField = viewModel.getBirthPlace();
                if (phoneField != null) {
                    phoneField.set(editTextString);
                }
            }
        }
    };

    /**
     * Attached to noteInput: copies its text into the getNationalityName MutableLiveData (bit
     * 0x80). lastNameInput gets no watcher, so its text, filled from getBirthdayText, flows one
     * way.
     */
    private InverseBindingListener addressWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String editTextString = TextViewBindingAdapter.getTextString(noteInput);
            EditProfileInfoViewModel viewModel = ExtendedFormBinding.this.viewModel;

            if (viewModel != null) {
                MutableLiveData<String> addressLiveData = viewModel.getNationalityName();
                if (addressLiveData != null) {
                    addressLiveData.setValue(editTextString);
                }
            }
        }
    };

    /**
     * Pending-change bits, read and written under the instance lock. Bits 0x1 to 0x80 match local
     * field ids 0 to 7, 0x100 marks a new view model and 0x200 a full invalidation; 0x400 and
     * 0x800 are set only on executeBindings' local copy. The -1 start value is replaced when the
     * constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    /**
     * Child binding for the cell__title include in slot 9; invalidation, pending checks, the
     * lifecycle owner and each bind pass are forwarded to it.
     */
    private final ImageCardBinding titleInclude;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(20);
        INCLUDES.setIncludes(1, new String[] {"cell__title"}, new int[] {9},
                new int[] {LayoutIds.cell__title});

        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(DocCaptureConstants.toolbar, 10);
        VIEW_IDS.put(DocCaptureConstants.scrollView, 11);
        VIEW_IDS.put(DocCaptureConstants.endGuideline, 12);
        VIEW_IDS.put(DocCaptureConstants.startGuideline, 13);
        VIEW_IDS.put(DocCaptureConstants.emailLayout, 14);
        VIEW_IDS.put(DocCaptureConstants.phoneLayout, 15);
        VIEW_IDS.put(DocCaptureConstants.addressLayout, 16);
        VIEW_IDS.put(DocCaptureConstants.noteLayout, 17);
        VIEW_IDS.put(DocCaptureConstants.lastNameLayout, 18);
        VIEW_IDS.put(DocCaptureConstants.firstNameLayout, 19);
    }

    public ExtendedFormBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 20-slot array from binding tags, VIEW_IDS and
        // INCLUDES; the count must be the highest slot plus one, 19 + 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_IDS));
    }

    private ExtendedFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 8 as the local field count, one per observable id 0 to 7 used in onFieldChange.
        // Slots don't follow parameter order: firstNameInput is slot 7 while emailInput is slot 2,
        // so each cast must match the base constructor's parameter at that position.
        super(bindingComponent, root, 8
                , (com.google.android.material.button.MaterialButton) bindings[8]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[6]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (com.google.android.material.textfield.TextInputLayout) bindings[19]
                , (com.google.android.material.textfield.TextInputLayout) bindings[18]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.google.android.material.textfield.TextInputLayout) bindings[15]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputLayout) bindings[17]
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.ScrollView) bindings[11]
                , (androidx.appcompat.widget.Toolbar) bindings[10]
        );

        // Clears the binding tags mapBindings used to locate these views.
        this.saveButton.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.emailInput.setTag(null);
        this.phoneInput.setTag(null);
        this.addressInput.setTag(null);
        this.noteInput.setTag(null);
        this.contentFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleInclude = (app.ui.binding3.ImageCardBinding) bindings[9];
        setContainedBinding(this.titleInclude);
        // Links this binding to root so looking up the binding from the root view returns it;
        // invalidateAll then requests the first bind pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are dropped; nothing is lost because 0x200
            // is in every per-source mask (0x301 to 0x380), and the next pass refreshes all
            // sources and also attaches the text watchers.
            this.dirtyFlags = 0x200;
        }
        titleInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this binding or the included title binding still has bits to apply.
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
        // The include tracks its own lifecycle owner, so forwarding it lets LiveData inside the
        // title card be observed too.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings; each cast must match what was registered there, e.g. id 1 is the
        // getBirthPlace ObservableField. Unknown ids return false and schedule nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabledLiveData((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeFirstNameField((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLastNameLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeEmailField((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePhoneField((ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeSecondaryLiveData((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeAddressLiveData((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeNoteLiveData((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for BindingIds._all (the whole-object notification that
     * ObservableField and LiveData send) and returns true so a rebind is scheduled.
     * Other field ids return false.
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
    private boolean onChangeFirstNameField(ObservableField<java.lang.String> FirstNameField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLastNameLiveData(MutableLiveData<String> LastNameLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailField(ObservableField<java.lang.String> EmailField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePhoneField(ObservableField<java.lang.String> PhoneField, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryLiveData(LiveData<Boolean> SecondaryLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressLiveData(MutableLiveData<String> AddressLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoteLiveData(MutableLiveData<String> NoteLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted; any other id returns false so the caller knows
        // nothing was set. A value of another type throws ClassCastException.
        if (BindingIds.viewModel == variableId) {
            setViewModel((EditProfileInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(EditProfileInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every per-source mask, so a new view model makes the next pass re-read
            // and re-register all eight sources, replacing observers on the old model's objects; a
            // null model unregisters them.
            dirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        // Schedules a bind pass instead of binding now, so several setter calls share one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step; bits raised while this pass runs stay in
        // the field and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        EditProfileInfoViewModel viewModel = this.viewModel;
        boolean saveButtonEnabled = false;
        LiveData<Boolean> viewModelEnabledLiveData;
        Boolean viewModelEnabledLiveDataValue;
        boolean viewModelEnabledLiveDataUnboxed;
        String viewModelAddressFieldValue;
        String viewModelLastNameLiveDataValue;
        String viewModelPhoneFieldValue;
        String viewModelFirstNameFieldValue;
        boolean viewModelSecondaryLiveDataUnboxed;
        String viewModelEmailLiveDataValue;
        String viewModelNoteLiveDataValue;

        // 0x3ff covers every bit set from outside; when none is set every value takes its default
        // and no view below is touched.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each source block runs when its own bit, 0x100 or 0x200 is set (0x301 is 0x1 | 0x100
            // | 0x200): it fetches the source from the current view model, re-registers it under
            // its local id and reads its value.
            if ((dirtyFlags & 0x301L) != 0) {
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
                // safeUnbox turns a null Boolean into false, so a missing view model or unset
                // value reads as not sending.
                viewModelEnabledLiveDataUnboxed = safeUnbox(viewModelEnabledLiveDataValue);
            } else {
                viewModelEnabledLiveDataUnboxed = false;
                viewModelEnabledLiveData = null;
                viewModelEnabledLiveDataValue = null;
            }

            // Local id 1, bit 0x2: the getBirthPlace field, later shown in addressInput.
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<String> viewModelAddressField;
                if (viewModel != null) {
                    viewModelAddressField = viewModel.getBirthPlace();
                } else {
                    viewModelAddressField = null;
                }
                updateRegistration(1, viewModelAddressField);
                if (viewModelAddressField != null) {
                    viewModelAddressFieldValue = viewModelAddressField.get();
                } else {
                    viewModelAddressFieldValue = null;
                }
            } else {
                viewModelAddressFieldValue = null;
            }

            // Local id 2, bit 0x4: getBirthdayText, later shown in lastNameInput.
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData<String> viewModelLastNameLiveData;
                if (viewModel != null) {
                    viewModelLastNameLiveData = viewModel.getBirthdayText();
                } else {
                    viewModelLastNameLiveData = null;
                }
                updateLiveDataRegistration(2, viewModelLastNameLiveData);
                if (viewModelLastNameLiveData != null) {
                    viewModelLastNameLiveDataValue = viewModelLastNameLiveData.getValue();
                } else {
                    viewModelLastNameLiveDataValue = null;
                }
            } else {
                viewModelLastNameLiveDataValue = null;
            }

            // Local id 3, bit 0x8: getLastname, later shown in phoneInput.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableField<String> viewModelPhoneField;
                if (viewModel != null) {
                    viewModelPhoneField = viewModel.getLastname();
                } else {
                    viewModelPhoneField = null;
                }
                updateRegistration(3, viewModelPhoneField);
                if (viewModelPhoneField != null) {
                    viewModelPhoneFieldValue = viewModelPhoneField.get();
                } else {
                    viewModelPhoneFieldValue = null;
                }
            } else {
                viewModelPhoneFieldValue = null;
            }

            // Local id 4, bit 0x10: getFirstname, later shown in firstNameInput.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> viewModelFirstNameField;
                if (viewModel != null) {
                    viewModelFirstNameField = viewModel.getFirstname();
                } else {
                    viewModelFirstNameField = null;
                }
                updateRegistration(4, viewModelFirstNameField);
                if (viewModelFirstNameField != null) {
                    viewModelFirstNameFieldValue = viewModelFirstNameField.get();
                } else {
                    viewModelFirstNameFieldValue = null;
                }
            } else {
                viewModelFirstNameFieldValue = null;
            }

            // The getCtaEnabledLiveData value (local id 5) gates the save button; mask 0x321 also
            // holds bit 0x1 because the button's enabled value depends on the sending state too.
            long secondaryDirtyFlags = dirtyFlags & 0x321L;
            if (secondaryDirtyFlags != 0) {
                LiveData<Boolean> viewModelSecondaryLiveData;
                if (viewModel != null) {
                    viewModelSecondaryLiveData = viewModel.getCtaEnabledLiveData();
                } else {
                    viewModelSecondaryLiveData = null;
                }
                updateLiveDataRegistration(5, viewModelSecondaryLiveData);
                viewModelSecondaryLiveDataUnboxed = safeUnbox(viewModelSecondaryLiveData != null ? viewModelSecondaryLiveData.getValue() : null);
                // Adds a derived bit to the local copy: 0x800 when the CTA value is true, which
                // triggers the sending-state read below, 0x400 when it is false.
                if (secondaryDirtyFlags != 0) {
                    if (viewModelSecondaryLiveDataUnboxed) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
            } else {
                viewModelSecondaryLiveDataUnboxed = false;
            }

            // Local id 6, bit 0x40: getGenderLabel, later shown in emailInput.
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData<String> viewModelEmailLiveData;
                if (viewModel != null) {
                    viewModelEmailLiveData = viewModel.getGenderLabel();
                } else {
                    viewModelEmailLiveData = null;
                }
                updateLiveDataRegistration(6, viewModelEmailLiveData);
                if (viewModelEmailLiveData != null) {
                    viewModelEmailLiveDataValue = viewModelEmailLiveData.getValue();
                } else {
                    viewModelEmailLiveDataValue = null;
                }
            } else {
                viewModelEmailLiveDataValue = null;
            }

            // Local id 7, bit 0x80: getNationalityName, later shown in noteInput.
            if ((dirtyFlags & 0x380L) != 0) {
                LiveData<String> viewModelNoteLiveData;
                if (viewModel != null) {
                    viewModelNoteLiveData = viewModel.getNationalityName();
                } else {
                    viewModelNoteLiveData = null;
                }
                updateLiveDataRegistration(7, viewModelNoteLiveData);
                if (viewModelNoteLiveData != null) {
                    viewModelNoteLiveDataValue = viewModelNoteLiveData.getValue();
                } else {
                    viewModelNoteLiveDataValue = null;
                }
            } else {
                viewModelNoteLiveDataValue = null;
            }
        } else {
            viewModelSecondaryLiveDataUnboxed = false;
            viewModelEnabledLiveDataUnboxed = false;
            viewModelEnabledLiveData = null;
            viewModelAddressFieldValue = null;
            viewModelLastNameLiveDataValue = null;
            viewModelPhoneFieldValue = null;
            viewModelFirstNameFieldValue = null;
            viewModelEmailLiveDataValue = null;
            viewModelNoteLiveDataValue = null;
            viewModelEnabledLiveDataValue = null;
        }

        // The enabled flag is only read when the secondary flag is set
        boolean viewModelNotEnabled;
        // Runs only after the CTA value read true: fetches the sending state again, keeps its
        // registration under id 0 and negates it. With CTA false, viewModelNotEnabled stays false.
        if ((dirtyFlags & 0x800L) != 0) {
            if (viewModel != null) {
                viewModelEnabledLiveData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, viewModelEnabledLiveData);
            viewModelEnabledLiveDataUnboxed = safeUnbox(viewModelEnabledLiveData != null ? viewModelEnabledLiveData.getValue() : viewModelEnabledLiveDataValue);
            viewModelNotEnabled = !viewModelEnabledLiveDataUnboxed;
        } else {
            viewModelNotEnabled = false;
        }

        // Enabled means CTA true and sending false. CTA true, sending false: 0x800 set, notEnabled
        // true, button enabled. CTA true, sending true: disabled and shown loading. CTA false:
        // disabled whatever the sending state.
        long saveButtonDirtyFlags = dirtyFlags & 0x321L;
        if (saveButtonDirtyFlags != 0 && viewModelSecondaryLiveDataUnboxed) {
            saveButtonEnabled = viewModelNotEnabled;
        }

        // The loading state follows the sending value directly, independent of the CTA value.
        if ((dirtyFlags & 0x301L) != 0) {
            ButtonBindingAdapter.setLoading(saveButton, viewModelEnabledLiveDataUnboxed);
        }
        if (saveButtonDirtyFlags != 0) {
            saveButton.setEnabled(saveButtonEnabled);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // When a watcher writes typed text back, the change notification brings the same text
            // here; TextViewBindingAdapter.setText skips text equal to what is shown, so the
            // cursor stays and the round trip ends.
            TextViewBindingAdapter.setText(firstNameInput, viewModelFirstNameFieldValue);
        }
        // Runs only on a full invalidation, so five inputs get their watchers once per
        // invalidateAll rather than on every data change; the title note comes from a string
        // resource.
        if ((dirtyFlags & 0x200L) != 0) {
            TextViewBindingAdapter.setTextWatcher(firstNameInput, null, null, null, firstNameWatcher);
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, lastNameWatcher);
            TextViewBindingAdapter.setTextWatcher(phoneInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(addressInput, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(noteInput, null, null, null, addressWatcher);
            titleInclude.setNote(getRoot().getResources().getString(StringRes.profileInfoNote));
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(lastNameInput, viewModelLastNameLiveDataValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(emailInput, viewModelEmailLiveDataValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setText(phoneInput, viewModelPhoneFieldValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(addressInput, viewModelAddressFieldValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            TextViewBindingAdapter.setText(noteInput, viewModelNoteLiveDataValue);
        }
        // Runs the title include's pending bindings in this same pass, after its note may have
        // been set above.
        executeBindingsOn(titleInclude);
    }
}
