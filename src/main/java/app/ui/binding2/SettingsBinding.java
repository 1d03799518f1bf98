/*
 * Binds a settings-style screen to a CvReviewViewModel: four LiveData values and two
 * ObservableBooleans drive the action button's text and enabled state, a progress bar, an animated
 * panel and two switches, and both switches write their checked state back to the model. Observers
 * and setters record change bits in dirtyFlags. executeBindings snapshots those bits, reads only
 * the sources whose masks are hit, registers observers in slots 0 to 5, and then applies view
 * updates under the same masks. Only the full pass that the constructor's invalidateAll starts
 * attaches the switch listeners.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.cv.CvReviewViewModel;
import app.layouts.BR;
import app.jalvevex.nav.CellDefaults;
import app.resources.StringRes;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ViewBindings;
import ui.binding2.VisibilityBindings;

public class SettingsBinding extends SettingsBindingBase  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Three views are found by id, into slots 6 to 8 of the bindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(CellDefaults.toolbar, 6);
        VIEWS_WITH_IDS.put(CellDefaults.itemList, 7);
        VIEWS_WITH_IDS.put(CellDefaults.firstPanel, 8);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final ProgressBar progressBar;

    // dirty flag
    private long dirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Nine-slot array; the indices match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local fields, one per registration slot, including slot 5, which registers the same
        // getSendingLiveDataState source as slot 0 for the button's enabled state.
        super(bindingComponent, root, 6
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[3]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.actionButton.setTag(null);
        this.secondPanel.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 lies in every direct mask and in the listener test, so a full pass
                // recomputes every view and attaches the switch listeners.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; a value that is not a CvReviewViewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CvReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CvReviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 lies in every source mask, so a new model re-reads and re-registers every
            // source, but it is not in the 0x80 test and does not re-attach the listeners.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Go by slot, not by handler name: slot 2 is getLoadingState and sets 0x4, tested by mask
        // 0xc4 for firstSwitch; slot 3 is getJobReferenceConsent and sets 0x8, tested by mask 0xc8
        // for secondSwitch.
        switch (localFieldId) {
            case 0 :
                return onChangeDarkMode((LiveData) object, fieldId);
            case 1 :
                return onChangeNotifications((LiveData) object, fieldId);
            case 2 :
                return onChangeSecondSwitch((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFirstSwitch((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeAutoSync((LiveData) object, fieldId);
            case 5 :
                return onChangeLocation((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDarkMode(LiveData DarkMode, int fieldId) {
        // Only BR._all notifications mark a slot dirty; every handler below follows the same rule
        // with its own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotifications(LiveData Notifications, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondSwitch(ObservableBoolean SecondSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstSwitch(ObservableBoolean FirstSwitch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoSync(LiveData AutoSync, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(LiveData Location, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // 0x20 appears only in mask 0xe2, so a change seen through slot 5 re-runs the
                // referral read and, when that is true, the inverse read of the sending state.
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass schedule another
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CvReviewViewModel viewModel = this.viewModel;
        boolean consent;
        java.lang.String buttonText;
        boolean isReferral;
        boolean firstSwitchChecked;
        boolean secondSwitchChecked;
        boolean verified;

        // 0xff covers every source bit plus 0x40 and 0x80; with none set, every value keeps its
        // false or null default and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 means slot 0, a new model or a full pass.
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData ConsentStateLiveData = null;
                if (viewModel != null) {
                    // read vm.consentState
                    ConsentStateLiveData = viewModel.getSendingLiveDataState();
                }
                updateLiveDataRegistration(0, ConsentStateLiveData);
                // safeUnbox turns a missing LiveData or a null value into false.
                consent = ViewDataBinding.safeUnbox(ConsentStateLiveData != null ? (Boolean) ConsentStateLiveData.getValue() : null);
                if ((dirtyFlags & 0xc1L) != 0) {
                    if (consent) {
                            dirtyFlags |= 0x200L;
                    } else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // Example: a false value gives the cvReviewButton string; a true value gives null
                // text while the progress bar below is shown.
                if (!consent) {
                    buttonText = this.actionButton.getResources().getString(StringRes.cvReviewButton);
                } else {
                    buttonText = null;
                }
            } else {
                consent = false;
                buttonText = null;
            }
            // 0xe2 means slot 1, slot 5, a new model or a full pass.
            if ((dirtyFlags & 0xe2L) != 0) {
                LiveData ReferralStateLiveData = null;
                if (viewModel != null) {
                    // read vm.referralState
                    ReferralStateLiveData = viewModel.getCtaEnabledLiveData();
                }
                updateLiveDataRegistration(1, ReferralStateLiveData);
                isReferral = ViewDataBinding.safeUnbox(ReferralStateLiveData != null ? (Boolean) ReferralStateLiveData.getValue() : null);
                if ((dirtyFlags & 0xe2L) != 0) {
                    if (isReferral) {
                            // 0x800 records isReferral true in the local flags; only then is
                            // getSendingLiveDataState read again into consentInverse below.
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x400L;
                    }
                }
            } else {
                isReferral = false;
            }
            // 0xc4 reads getLoadingState for firstSwitch; a null model or field leaves the switch
            // unchecked.
            if ((dirtyFlags & 0xc4L) != 0) {
                ObservableBoolean FirstSwitch = null;
                if (viewModel != null) {
                    // read vm.loadingState
                    FirstSwitch = viewModel.getLoadingState();
                }
                updateRegistration(2, FirstSwitch);
                if (FirstSwitch != null) {
                    firstSwitchChecked = FirstSwitch.get();
                } else {
                    firstSwitchChecked = false;
                }
            } else {
                firstSwitchChecked = false;
            }
            // 0xc8 reads getJobReferenceConsent for secondSwitch, with the same null fallback.
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean SecondSwitch = null;
                if (viewModel != null) {
                    // read vm.jobReferenceConsent
                    SecondSwitch = viewModel.getJobReferenceConsent();
                }
                updateRegistration(3, SecondSwitch);
                if (SecondSwitch != null) {
                    secondSwitchChecked = SecondSwitch.get();
                } else {
                    secondSwitchChecked = false;
                }
            } else {
                secondSwitchChecked = false;
            }
            // 0xd0 reads getCurrentPageLiveData, which drives the second panel's visibility.
            if ((dirtyFlags & 0xd0L) != 0) {
                LiveData VerifiedStateLiveData = null;
                if (viewModel != null) {
                    // read vm.verifiedState
                    VerifiedStateLiveData = viewModel.getCurrentPageLiveData();
                }
                updateLiveDataRegistration(4, VerifiedStateLiveData);
                verified = ViewDataBinding.safeUnbox(VerifiedStateLiveData != null ? (Boolean) VerifiedStateLiveData.getValue() : null);
            } else {
                verified = false;
            }
        } else {
            buttonText = null;
            isReferral = false;
            consent = false;
            firstSwitchChecked = false;
            secondSwitchChecked = false;
            verified = false;
        }

        boolean consentInverse;
        // Slot 5 is registered only when isReferral is true; otherwise it keeps whatever
        // registration an earlier pass made.
        if ((dirtyFlags & 0x800L) != 0) {
            LiveData ConsentStateLiveData = null;
            if (viewModel != null) {
                // read vm.consentState
                ConsentStateLiveData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(5, ConsentStateLiveData);
            consentInverse = !ViewDataBinding.safeUnbox(ConsentStateLiveData != null ? (Boolean) ConsentStateLiveData.getValue() : null);
        } else {
            consentInverse = false;
        }
        // Parsed as ((mask hit && isReferral) ? consentInverse : false). Example: isReferral true
        // with a false sending value gives enabled true; isReferral false gives false whatever the
        // sending value.
        boolean buttonEnabled = (dirtyFlags & 0xe2L) != 0 && isReferral ? consentInverse : false;

        if ((dirtyFlags & 0xe2L) != 0) {
            // Written only under 0xe2, the same bits that recompute isReferral and consentInverse.
            this.actionButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            // The progress bar is visible exactly when the button text is null, since both come
            // from the same value.
            VisibilityBindings.setVisible(this.progressBar, consent);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Animated only when slot 4, the model or a full pass is dirty.
            ViewBindings.animateVisibility(this.secondPanel, verified, null, null, null);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstSwitch, firstSwitchChecked);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The listeners are fields of this binding, so attaching them once keeps them on the
            // switches across later passes.
            CompoundButtonBindingAdapter.setListeners(this.firstSwitch, null, firstSwitchandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, secondSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // CompoundButtonBindingAdapter.setChecked acts only when the state differs, so echoing
            // a user's toggle back does not loop.
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, secondSwitchChecked);
        }
    }
    /**
     * A toggle of secondSwitch sets getJobReferenceConsent, whose slot 3 observer sets 0x8, and
     * the next pass calls setChecked with the same value.
     */
    private InverseBindingListener secondSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to vm.jobReferenceConsent
            boolean callbackArg0 = secondSwitch.isChecked();
            // viewModel
            CvReviewViewModel viewModel = SettingsBinding.this.viewModel;

            // With no model or a null field, the toggle stays in the view only.
            if (viewModel != null) {
                // read vm.jobReferenceConsent
                ObservableBoolean viewModelDisplayPersonalDataConsent = viewModel.getJobReferenceConsent();

                if (viewModelDisplayPersonalDataConsent != null) {
                    viewModelDisplayPersonalDataConsent.set(callbackArg0);
                }
            }
        }
    };
    /**
     * A toggle of firstSwitch sets getLoadingState, whose slot 2 observer sets 0x4, which brings
     * the value back through mask 0xc4.
     */
    private InverseBindingListener firstSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the switch state back to vm.loadingState
            boolean callbackArg0 = firstSwitch.isChecked();
            // viewModel
            CvReviewViewModel viewModel = SettingsBinding.this.viewModel;

            if (viewModel != null) {
                // read vm.loadingState
                ObservableBoolean viewModelActiveSession = viewModel.getLoadingState();

                // A null field leaves the switch state unsaved.
                if (viewModelActiveSession != null) {
                    viewModelActiveSession.set(callbackArg0);
                }
            }
        }
    };
}
