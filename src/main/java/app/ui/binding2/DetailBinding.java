/*
 * Binds a WorkerExperienceViewModel to a form layout with four text inputs and their error
 * layouts, a switch, a progress bar with status text, two buttons and an included title cell.
 * executeBindings registers observable sources in slots 0–15, and onFieldChange turns a change in
 * slot n into bit 1 << n of dirtyFlags. setUiState adds bit 0x10000 and invalidateAll sets
 * 0x20000. executeBindings takes and clears these bits under the lock, re-reads only the sources
 * whose bits (or either top bit) are set, pushes the results into the views and then runs the
 * included binding. Two inverse listeners write the name text and the switch state back.
 */
package app.ui.binding2;

import app.jalvevex.args2.WorkerExperienceViewModel;
import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.layouts.LayoutIds;
import app.ui.binding3.ImageCardBinding;
import row.CtaWithSecondaryCtaCell;
import app.ui.row.TitleCell;
import app.ui.buttons.ButtonBindingAdapter;
import strings.StringRes;
import ui.binding2.TextInputBindings;
import ui.binding2.ViewBindings;
import ui.binding2.VisibilityBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class DetailBinding extends SettingsFormBinding {

    /**
     * One include: the child at attributes index 3 holds the cell__title layout, whose binding is
     * stored at index 15 of the 21-entry attributes array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids that carry no binding expressions to attributes indices 16–20, so mapBindings
     * still collects the toolbar, scroll view, both guidelines and the content layout.
     */
    private static final SparseIntArray viewIdsByKey;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(21);
        String[] includeNames = {"cell__title"};
        int[] includeLayouts = {LayoutIds.cell__title};
        includedLayouts.setIncludes(3, includeNames, new int[]{15}, includeLayouts);
        viewIdsByKey = new SparseIntArray();
        viewIdsByKey.put(CellDefaults.toolbar, 16);
        viewIdsByKey.put(CellDefaults.scrollView, 17);
        viewIdsByKey.put(CellDefaults.secondGuideline, 18);
        viewIdsByKey.put(CellDefaults.firstGuideline, 19);
        viewIdsByKey.put(CellDefaults.contentLayout, 20);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Binding of the included title cell; it keeps its own dirty state, so lifecycle owner,
     * invalidation, pending checks and execution are all passed on to it explicitly below.
     */
    private final ImageCardBinding cellTitleBinding;
    // Writes the edited name text back into the view model
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Called on each text change by the watcher that executeBindings installs; with no
            // uiState or no company field the edit is dropped.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            WorkerExperienceViewModel uiState = DetailBinding.this.uiState;
            if (uiState != null) {
                ObservableField nameField = uiState.getCompany();
                if (nameField != null) {
                    nameField.set(text);
                }
            }
        }
    };
    // Writes the switch state back into the view model
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same null handling as titleListener: without uiState or a currentJob field the
            // toggle is not stored.
            boolean checked = enableSwitch.isChecked();
            WorkerExperienceViewModel uiState = DetailBinding.this.uiState;
            if (uiState != null) {
                ObservableField switchField = uiState.getCurrentJob();
                if (switchField != null) {
                    switchField.set(checked);
                }
            }
        }
    };

    /**
     * Bit n (n = 0..15) marks observable slot n as changed, 0x10000 a replaced uiState and 0x20000
     * a full rebind; the all-ones start value is overwritten with 0x20000 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public DetailBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and collects the 21 views and the included binding into the
        // Object[] that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdsByKey));
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object target, int fieldId) {
        // fieldIndex is the slot number used with updateLiveDataRegistration/updateRegistration in
        // executeBindings; for example, slot 3 is the company ObservableField and slot 8 the
        // sending LiveData. Unknown slots report no change.
        switch (fieldIndex) {
            case 0:
                return onTitleChanged((LiveData) target, fieldId);
            case 1:
                return onNameChanged((LiveData) target, fieldId);
            case 2:
                return onDateChanged((LiveData) target, fieldId);
            case 3:
                return onStatusChanged((ObservableField) target, fieldId);
            case 4:
                return onHintChanged((LiveData) target, fieldId);
            case 5:
                return onDetailChanged((LiveData) target, fieldId);
            case 6:
                return onCountChanged((LiveData) target, fieldId);
            case 7:
                return onBusyChanged((LiveData) target, fieldId);
            case 8:
                return onErrorChanged((LiveData) target, fieldId);
            case 9:
                return onVisibleChanged((LiveData) target, fieldId);
            case 10:
                return onIconChanged((LiveData) target, fieldId);
            case 11:
                return onSelectionChanged((LiveData) target, fieldId);
            case 12:
                return onLoadingChanged((LiveData) target, fieldId);
            case 13:
                return onDescriptionChanged((ObservableField) target, fieldId);
            case 14:
                return onEnabledChanged((LiveData) target, fieldId);
            case 15:
                return onSubtitleChanged((LiveData) target, fieldId);
            default:
                return false;
        }
    }

    private boolean onStatusChanged(ObservableField observableField, int id) {
        // Only a whole-object change (BR._all) marks slot 3 dirty; any other property id returns
        // false and leaves the flags untouched. Every handler below follows the same pattern with
        // bit 1 << slot.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(LiveData liveData, int id) {
        // Slot 15, the detail cell: bit 0x8000 drives both button texts and the visibility of the
        // secondary button.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(ObservableField observableField, int id) {
        // Slot 13, currentJob: bit 0x2000 re-reads the switch's checked state.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(LiveData liveData, int id) {
        // Slot 0, the end date text, which ends up in emailInput.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(LiveData liveData, int id) {
        // Slot 14: the company-missing state selects firstLayout's error text.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData liveData, int id) {
        // Slot 12: the CTA-enabled state, combined with loading to enable submitButton.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountChanged(LiveData liveData, int id) {
        // Slot 6: the secondary CTA enabled state, which gates cancelButton.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectionChanged(LiveData liveData, int id) {
        // Slot 11 controls the visibility of submitButton.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(LiveData liveData, int id) {
        // Slot 9: the current job state, which enables or disables secondLayout.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(LiveData liveData, int id) {
        // Slot 1: the end-date-missing state picks secondLayout's error text.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDetailChanged(LiveData liveData, int id) {
        // Slot 5: the job-missing state picks thirdLayout's error text.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorChanged(LiveData liveData, int id) {
        // Slot 8: the sending state. Its bit 0x100 is also part of the submit and cancel masks, so
        // both buttons re-evaluate when loading changes.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onBusyChanged(LiveData liveData, int id) {
        // Slot 7: the start-date-missing state picks fourthLayout's error text.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(LiveData liveData, int id) {
        // Slot 10: the job title text, pushed into phoneInput.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onHintChanged(LiveData liveData, int id) {
        // Slot 4: the page cell, the source of the title cell's texts.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onDateChanged(LiveData liveData, int id) {
        // Slot 2: the start date text, pushed into addressInput.
        if (id == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included binding observes its LiveData under the same owner as this
        // one.
        cellTitleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other variable id returns false without storing anything.
        if (BR.uiState == variableId) {
            setUiState((WorkerExperienceViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setUiState(WorkerExperienceViewModel uiState) {
        // The field is stored before the bit is set. Bit 0x10000 is part of every section mask in
        // executeBindings, so the next pass re-reads and re-registers every source against the new
        // object.
        this.uiState = uiState;
        synchronized (this) {
            this.dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock: changes that arrive while views are being updated
            // set fresh bits for another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        WorkerExperienceViewModel uiState = this.uiState;
        boolean showSecondaryButton;
        boolean cancelAllowed;
        boolean submitVisible;
        LiveData loadingLiveData;
        String thirdLayoutMessage;
        boolean showHeaderTitle;
        String secondLayoutMessage;
        String address;
        String fourthLayoutMessage;
        boolean loading;
        boolean progressVisible;
        boolean submitAllowed;
        Boolean loadingValue;
        String phone;
        boolean switchChecked;
        boolean hasSecondaryText;
        boolean emailEditable;
        TitleCell headerItem;
        CharSequence secondaryText;
        String name;
        String email;
        CharSequence primaryText;
        String firstLayoutMessage;
        CharSequence description;
        int totalSteps;
        int currentStep;
        String progressText;

        // 0x3ffff covers all 18 input bits; if none is set, the else branch gives every value its
        // default.
        if ((0x3ffffL & flags) != 0L) {
            // Each section runs when its own slot bit or a 0x30000 bit is set. It fetches the
            // source, re-registers it in its slot (dropping the old observer if the object
            // changed) and reads the value, which is null when there is no uiState or no value.
            if ((flags & 0x30001L) != 0L) {
                LiveData emailLiveData = (uiState != null) ? uiState.getEndDateTextLiveData() : null;
                updateLiveDataRegistration(0, emailLiveData);
                email = emailLiveData != null ? (String) emailLiveData.getValue() : null;
            } else {
                email = null;
            }
            long emailInvalidFlags = flags & 0x30002L;
            if (emailInvalidFlags != 0L) {
                LiveData emailInvalidLiveData = (uiState != null) ? uiState.getEndDateMissingState() : null;
                updateLiveDataRegistration(1, emailInvalidLiveData);
                // safeUnbox turns a null Boolean into false, so a missing state shows no error.
                boolean emailInvalid = ViewDataBinding.safeUnbox(
                        emailInvalidLiveData != null ? (Boolean) emailInvalidLiveData.getValue() : null);
                if (emailInvalidFlags != 0L) {
                    // The chosen branch is recorded as an extra bit above 0x3ffff. These bits live
                    // only in the local copy and are never written back to dirtyFlags.
                    flags |= emailInvalid ? 2097152L : 1048576L;
                }
                if (emailInvalid) {
                    secondLayoutMessage = secondLayout.getResources().getString(StringRes.invalidEmail);
                } else {
                    secondLayoutMessage = null;
                }
            } else {
                secondLayoutMessage = null;
            }
            if ((flags & 0x30004L) != 0L) {
                LiveData addressLiveData = (uiState != null) ? uiState.getStartDateTextLiveData() : null;
                // Starts true and is cleared later only by the secondary-text checks after this
                // block.
                showSecondaryButton = true;
                updateLiveDataRegistration(2, addressLiveData);
                address = addressLiveData != null ? (String) addressLiveData.getValue() : null;
            } else {
                showSecondaryButton = true;
                address = null;
            }
            if ((flags & 0x30008L) != 0L) {
                ObservableField nameField = (uiState != null) ? uiState.getCompany() : null;
                updateRegistration(3, nameField);
                name = nameField != null ? (String) nameField.get() : null;
            } else {
                name = null;
            }
            // Page count, page number and needsReview come from plain getters, not observables, so
            // they refresh only when uiState is set or all is invalidated. Example: page 2 of 5
            // formats progressFormat with (2, 5).
            if ((flags & 0x30000L) != 0L) {
                if (uiState != null) {
                    totalSteps = uiState.getPageCount();
                    currentStep = uiState.getPageNumber();
                    progressVisible = uiState.getNeedsReview();
                } else {
                    totalSteps = 0;
                    currentStep = 0;
                    progressVisible = false;
                }
                progressText = statusText.getResources().getString(StringRes.progressFormat,
                        Integer.valueOf(currentStep), Integer.valueOf(totalSteps));
            } else {
                progressText = null;
                totalSteps = 0;
                currentStep = 0;
                progressVisible = false;
            }
            long headerFlags = flags & 0x30010L;
            TitleCell headerCell;
            if (headerFlags != 0L) {
                LiveData headerLiveData;
                if (uiState != null) {
                    headerLiveData = uiState.getPageCellLiveData();
                    // isNewOrReviewing decides whether the cell's note shows the page cell title
                    // (bit 0x8000000) or is blanked later.
                    showHeaderTitle = uiState.isNewOrReviewing();
                } else {
                    headerLiveData = null;
                    showHeaderTitle = false;
                }
                updateLiveDataRegistration(4, headerLiveData);
                if (headerFlags != 0L) {
                    if (showHeaderTitle) {
                        flags |= 0x8000000L;
                    } else {
                        flags |= 0x4000000L;
                    }
                }
                headerCell = headerLiveData != null ? (TitleCell) headerLiveData.getValue() : null;
                description = headerCell != null ? headerCell.getDescription() : null;
            } else {
                headerCell = null;
                description = null;
                showHeaderTitle = false;
            }
            long phoneInvalidFlags = flags & 0x30020L;
            if (phoneInvalidFlags != 0L) {
                LiveData phoneInvalidLiveData = (uiState != null) ? uiState.getJobMissingState() : null;
                updateLiveDataRegistration(5, phoneInvalidLiveData);
                boolean phoneInvalid = ViewDataBinding.safeUnbox(
                        phoneInvalidLiveData != null ? (Boolean) phoneInvalidLiveData.getValue() : null);
                if (phoneInvalidFlags != 0L) {
                    flags |= phoneInvalid ? 2147483648L : 1073741824L;
                }
                if (phoneInvalid) {
                    thirdLayoutMessage = thirdLayout.getResources().getString(StringRes.invalidPhone);
                } else {
                    thirdLayoutMessage = null;
                }
            } else {
                thirdLayoutMessage = null;
            }
            // Mask 0x30140 also contains the sending bit 0x100, because cancelButton's enabled
            // state depends on loading too.
            long cancelFlags = flags & 0x30140L;
            if (cancelFlags != 0L) {
                LiveData cancelLiveData = (uiState != null) ? uiState.getCtaSecondaryEnabledLiveData() : null;
                updateLiveDataRegistration(6, cancelLiveData);
                cancelAllowed = ViewDataBinding.safeUnbox(
                        cancelLiveData != null ? (Boolean) cancelLiveData.getValue() : null);
                if (cancelFlags != 0L) {
                    flags |= cancelAllowed ? 8589934592L : 4294967296L;
                }
            } else {
                cancelAllowed = false;
            }
            long addressInvalidFlags = flags & 0x30080L;
            if (addressInvalidFlags != 0L) {
                LiveData addressInvalidLiveData = (uiState != null) ? uiState.getStartDateMissingState() : null;
                updateLiveDataRegistration(7, addressInvalidLiveData);
                boolean addressInvalid = ViewDataBinding.safeUnbox(
                        addressInvalidLiveData != null ? (Boolean) addressInvalidLiveData.getValue() : null);
                if (addressInvalidFlags != 0L) {
                    flags |= addressInvalid ? 8388608L : 4194304L;
                }
                if (addressInvalid) {
                    fourthLayoutMessage = fourthLayout.getResources().getString(StringRes.invalidAddress);
                } else {
                    fourthLayoutMessage = null;
                }
            } else {
                fourthLayoutMessage = null;
            }
            if ((flags & 0x30100L) != 0L) {
                // Kept in outer variables so the loading block after this section can fall back to
                // them.
                loadingLiveData = (uiState != null) ? uiState.getSendingLiveDataState() : null;
                updateLiveDataRegistration(8, loadingLiveData);
                loadingValue = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
                loading = ViewDataBinding.safeUnbox(loadingValue);
            } else {
                loadingLiveData = null;
                loadingValue = null;
                loading = false;
            }
            if ((flags & 0x30200L) != 0L) {
                LiveData emailLockedLiveData = (uiState != null) ? uiState.getCurrentJobState() : null;
                updateLiveDataRegistration(9, emailLockedLiveData);
                // The current-job value is inverted: true disables secondLayout, while false or
                // null leaves it enabled.
                emailEditable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                        emailLockedLiveData != null ? (Boolean) emailLockedLiveData.getValue() : null));
            } else {
                emailEditable = false;
            }
            if ((flags & 0x30400L) != 0L) {
                LiveData phoneLiveData = (uiState != null) ? uiState.getJobTitleLiveData() : null;
                updateLiveDataRegistration(10, phoneLiveData);
                phone = phoneLiveData != null ? (String) phoneLiveData.getValue() : null;
            } else {
                phone = null;
            }
            if ((flags & 0x30800L) != 0L) {
                LiveData submitVisibleLiveData = (uiState != null) ? uiState.getCtaVisibleLiveData() : null;
                updateLiveDataRegistration(11, submitVisibleLiveData);
                submitVisible = ViewDataBinding.safeUnbox(
                        submitVisibleLiveData != null ? (Boolean) submitVisibleLiveData.getValue() : null);
            } else {
                submitVisible = false;
            }
            // 0x31100 is the CTA-enabled bit 0x1000 plus the sending bit 0x100 plus 0x30000.
            long submitFlags = flags & 0x31100L;
            if (submitFlags != 0L) {
                LiveData submitAllowedLiveData = (uiState != null) ? uiState.getCtaEnabledLiveData() : null;
                updateLiveDataRegistration(12, submitAllowedLiveData);
                submitAllowed = ViewDataBinding.safeUnbox(
                        submitAllowedLiveData != null ? (Boolean) submitAllowedLiveData.getValue() : null);
                if (submitFlags != 0L) {
                    flags |= submitAllowed ? 33554432L : 16777216L;
                }
            } else {
                submitAllowed = false;
            }
            if ((flags & 0x32000L) != 0L) {
                ObservableField switchField = (uiState != null) ? uiState.getCurrentJob() : null;
                updateRegistration(13, switchField);
                switchChecked = ViewDataBinding.safeUnbox(
                        switchField != null ? (Boolean) switchField.get() : null);
            } else {
                switchChecked = false;
            }
            long nameInvalidFlags = flags & 0x34000L;
            if (nameInvalidFlags != 0L) {
                LiveData nameInvalidLiveData = (uiState != null) ? uiState.getCompanyMissingState() : null;
                updateLiveDataRegistration(14, nameInvalidLiveData);
                boolean nameInvalid = ViewDataBinding.safeUnbox(
                        nameInvalidLiveData != null ? (Boolean) nameInvalidLiveData.getValue() : null);
                if (nameInvalidFlags != 0L) {
                    flags |= nameInvalid ? 536870912L : 268435456L;
                }
                if (nameInvalid) {
                    firstLayoutMessage = firstLayout.getResources().getString(StringRes.invalidName);
                } else {
                    firstLayoutMessage = null;
                }
            } else {
                firstLayoutMessage = null;
            }
            long hintFlags = flags & 0x38000L;
            if (hintFlags != 0L) {
                LiveData hintLiveData = (uiState != null) ? uiState.getDetailCellLiveData() : null;
                updateLiveDataRegistration(15, hintLiveData);
                CtaWithSecondaryCtaCell hintModel = hintLiveData != null ? (CtaWithSecondaryCtaCell) hintLiveData.getValue() : null;
                if (hintModel != null) {
                    primaryText = hintModel.getCta();
                    secondaryText = hintModel.getSecondaryCta();
                } else {
                    secondaryText = null;
                    primaryText = null;
                }
                // Only presence is recorded here; zero length is checked later when visibility is
                // decided.
                hasSecondaryText = secondaryText != null;
                if (hintFlags != 0L) {
                    flags |= hasSecondaryText ? 524288L : 262144L;
                }
                // Carries the page cell fetched above into the title lookup that follows this
                // block.
                headerItem = headerCell;
            } else {
                headerItem = headerCell;
                secondaryText = null;
                primaryText = null;
                hasSecondaryText = false;
            }
        } else {
            showSecondaryButton = true;
            description = null;
            firstLayoutMessage = null;
            emailEditable = false;
            thirdLayoutMessage = null;
            fourthLayoutMessage = null;
            primaryText = null;
            phone = null;
            secondaryText = null;
            address = null;
            email = null;
            progressText = null;
            secondLayoutMessage = null;
            name = null;
            totalSteps = 0;
            currentStep = 0;
            submitAllowed = false;
            showHeaderTitle = false;
            cancelAllowed = false;
            progressVisible = false;
            loadingLiveData = null;
            loadingValue = null;
            hasSecondaryText = false;
            headerItem = null;
            submitVisible = false;
            switchChecked = false;
            loading = false;
        }

        // Both buttons are only enabled while nothing is loading
        boolean notLoading;
        // 0x202000000 joins the "cancel allowed" and "submit allowed" branch bits. When neither
        // holds, loading is not re-read and notLoading stays false, which leaves both buttons
        // disabled anyway.
        if ((flags & 0x202000000L) != 0L) {
            LiveData loadingSource = (uiState != null) ? uiState.getSendingLiveDataState() : loadingLiveData;
            updateLiveDataRegistration(8, loadingSource);
            loading = ViewDataBinding.safeUnbox(
                    loadingSource != null ? (Boolean) loadingSource.getValue() : loadingValue);
            notLoading = !loading;
        } else {
            notLoading = false;
        }
        // The secondary button stays visible only if secondary text was seen this pass (bit
        // 0x80000) and has at least one character. Example: "Skip" keeps it shown, while
        // zero-length or null text hides it.
        if ((flags & 0x80000L) == 0L || (secondaryText != null ? secondaryText.length() : 0) <= 0) {
            showSecondaryButton = false;
        }
        CharSequence title;
        // The note text is the page cell's title only when isNewOrReviewing was true; otherwise it
        // is replaced below by an empty string, so the note is cleared rather than left stale.
        if ((flags & 0x8000000L) != 0L && headerItem != null) {
            title = headerItem.getTitle();
        } else {
            title = null;
        }
        long hintDirty = flags & 0x38000L;
        // Also hidden when the detail cell did not change this pass. Visibility is only applied
        // under that same condition, so this false is never pushed then.
        if (hintDirty == 0L || !hasSecondaryText) {
            showSecondaryButton = false;
        }
        long submitDirty = flags & 0x31100L;
        boolean submitEnabled;
        if (submitDirty != 0L) {
            // Example: ctaEnabled true with sending false enables submitButton, while sending true
            // disables it even though ctaEnabled is true.
            submitEnabled = submitAllowed ? notLoading : false;
        } else {
            submitEnabled = false;
        }
        long headerDirty = flags & 0x30010L;
        if (headerDirty != 0L) {
            if (!showHeaderTitle) {
                title = "";
            }
        } else {
            // null here means the title cell is not touched in this pass.
            title = null;
        }
        long cancelDirty = flags & 0x30140L;
        boolean cancelEnabled;
        if (cancelDirty != 0L) {
            cancelEnabled = !cancelAllowed ? false : notLoading;
        } else {
            cancelEnabled = false;
        }

        // Loading drives the button's progress display whenever the sending bit or a top bit is
        // set.
        if ((flags & 0x30100L) != 0L) {
            ButtonBindingAdapter.setLoading(submitButton, loading);
        }
        if (submitDirty != 0L) {
            submitButton.setEnabled(submitEnabled);
        }
        if (hintDirty != 0L) {
            TextViewBindingAdapter.setText(submitButton, primaryText);
            TextViewBindingAdapter.setText(cancelButton, secondaryText);
            ViewBindings.animateVisibility(cancelButton, showSecondaryButton, null, null, null);
        }
        if ((flags & 0x30800L) != 0L) {
            ViewBindings.animateVisibility(submitButton, submitVisible, null, null, null);
        }
        if (cancelDirty != 0L) {
            cancelButton.setEnabled(cancelEnabled);
        }
        if ((flags & 0x30008L) != 0L) {
            TextViewBindingAdapter.setText(nameInput, name);
        }
        // Watchers are attached only on a full invalidation, not on each uiState change. They read
        // uiState when an event fires, so they follow a later setUiState without being reattached.
        if ((flags & 0x20000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, titleListener);
            CompoundButtonBindingAdapter.setListeners(enableSwitch, null, checkedListener);
        }
        // The inputs are fed from date and job sources: emailInput gets the end date text,
        // phoneInput the job title and addressInput the start date text.
        if ((flags & 0x30001L) != 0L) {
            TextViewBindingAdapter.setText(emailInput, email);
        }
        if ((flags & 0x30400L) != 0L) {
            TextViewBindingAdapter.setText(phoneInput, phone);
        }
        if ((flags & 0x30004L) != 0L) {
            TextViewBindingAdapter.setText(addressInput, address);
        }
        // The message is null unless the matching missing state read true in this pass.
        if ((flags & 0x34000L) != 0L) {
            TextInputBindings.setErrorText(firstLayout, firstLayoutMessage);
        }
        if ((flags & 0x30002L) != 0L) {
            TextInputBindings.setErrorText(secondLayout, secondLayoutMessage);
        }
        if ((flags & 0x30200L) != 0L) {
            secondLayout.setEnabled(emailEditable);
        }
        if ((flags & 0x30020L) != 0L) {
            TextInputBindings.setErrorText(thirdLayout, thirdLayoutMessage);
        }
        if ((flags & 0x30080L) != 0L) {
            TextInputBindings.setErrorText(fourthLayout, fourthLayoutMessage);
        }
        if ((flags & 0x30000L) != 0L) {
            TextViewBindingAdapter.setText(statusText, progressText);
            ViewBindings.animateVisibility(statusText, progressVisible, null, null, null);
            // The bar spans 0..totalSteps with currentStep as progress; both are 0 when there is
            // no uiState.
            VisibilityBindings.setProgressRange(loadingIndicator, 0, totalSteps, currentStep);
            ViewBindings.animateVisibility(loadingIndicator, progressVisible, null, null, null);
        }
        if (headerDirty != 0L) {
            // The page cell's description goes to the cell's title, and the title computed above
            // goes to its note.
            cellTitleBinding.setTitle(description);
            cellTitleBinding.setNote(title);
        }
        if ((flags & 0x32000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(enableSwitch, switchChecked);
        }
        // Runs the included binding after its setters, so its views update in the same pass.
        ViewDataBinding.executeBindingsOn(cellTitleBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while this binding or the included one still has bits to apply.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return cellTitleBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: 0x20000 alone matches every section mask, so any older
            // bits would add nothing.
            dirtyFlags = 0x20000L;
        }
        cellTitleBinding.invalidateAll();
        requestRebind();
    }

    private DetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] attributes) {
        // 16 equals the number of observable slots, 0–15, handled in onFieldChange; each
        // attributes index hands one mapped view to a superclass field.
        super(bindingComponent, root, 16,
                (MaterialButton) attributes[13], (MaterialButton) attributes[14],
                (TextInputEditText) attributes[7], (TextInputEditText) attributes[11],
                (TextInputEditText) attributes[5], (TextInputEditText) attributes[9],
                (Guideline) attributes[19],
                (Guideline) attributes[18],
                (ConstraintLayout) attributes[20], (TextInputLayout) attributes[6],
                (TextInputLayout) attributes[10], (TextInputLayout) attributes[4],
                (TextInputLayout) attributes[8], (FrameLayout) attributes[3],
                (TextView) attributes[2], (ProgressBar) attributes[1],
                (ScrollView) attributes[17],
                (SwitchMaterial) attributes[12], (Toolbar) attributes[16]);

        // Bound views are cleared of their layout tags once mapped into fields.
        submitButton.setTag(null);
        cancelButton.setTag(null);
        nameInput.setTag(null);
        emailInput.setTag(null);
        phoneInput.setTag(null);
        addressInput.setTag(null);
        firstLayout.setTag(null);
        secondLayout.setTag(null);
        thirdLayout.setTag(null);
        fourthLayout.setTag(null);
        overlayContainer.setTag(null);
        statusText.setTag(null);

        rootLayout = (ConstraintLayout) attributes[0];
        rootLayout.setTag(null);

        cellTitleBinding = (ImageCardBinding) attributes[15];
        // Makes this binding the container of the title cell binding, so the child's rebind
        // requests go through this binding.
        setContainedBinding(cellTitleBinding);

        loadingIndicator.setTag(null);
        enableSwitch.setTag(null);

        setRootTag(root);
        // Sets the 0x20000 bit, replacing the all-ones start value, and schedules the first full
        // pass.
        invalidateAll();
    }
}
