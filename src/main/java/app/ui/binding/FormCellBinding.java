/*
 * Binds an address-entry screen to an OnBoardingAddressViewModel and keeps both sides in sync
 * through a bitmask of dirty flags. Registered observables (LiveData and ObservableField) report
 * changes through onFieldChange, which sets one bit per source. setViewState and invalidateAll set
 * higher bits, and requestRebind later runs executeBindings. executeBindings reads only the
 * view-model values whose bits are set and pushes them into the text inputs, status text, action
 * button, progress views and the nested ImageCardBinding. Four InverseBindingListeners carry text
 * typed into the inputs back into the view model's ObservableFields, which then mark their own
 * bits dirty.
 */
package app.ui.binding;

import onboarding.OnboardingIndices;
import onboarding.ResourceIds;

import address.args.OnBoardingAddressViewModel;

import app.layouts.LayoutIds;

import app.resources.StringRes;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.buttons.ButtonBindingAdapter;

import app.ui.binding3.ImageCardBinding;

import ui.binding2.ViewBindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FormCellBinding extends BaseScreenBinding {

    /**
     * Describes the layout included inside binding slot 3, whose binding is stored at slot 10 of
     * the 20-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots 11 to 19, so mapBindings can find these views by id
     * instead of by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root ConstraintLayout at bindings slot 0, kept so its binding tag can be cleared in the
     * constructor.
     */
    private final ConstraintLayout mRootLayout;
    /**
     * Binding of the included title layout; this binding forwards lifecycle owner, invalidation,
     * pending checks and execution to it.
     */
    private final ImageCardBinding mCellTitle;
    /**
     * Writes text typed into emailInput back to the view model's zipcode field; it is attached
     * only in the pass where bit 256 is set, and it does nothing while viewState or the field is
     * null.
     */
    private InverseBindingListener titleTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // handle text changes
            String text = TextViewBindingAdapter.getTextString(emailInput);

            // handle null observables
            OnBoardingAddressViewModel viewState = FormCellBinding.this.viewState;
            if (viewState != null) {
                // handle calling setter
                ObservableField observable = viewState.getZipcodeField();
                if (observable != null) {
                    observable.set(text);
                }
            }
        }
    };
    /**
     * Writes passwordInput text into the view model's city field, with the same null guards as the
     * other listeners.
     */
    private InverseBindingListener subtitleTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // handle text changes
            String text = TextViewBindingAdapter.getTextString(passwordInput);

            // handle null observables
            OnBoardingAddressViewModel viewState = FormCellBinding.this.viewState;
            if (viewState != null) {
                // handle calling setter
                ObservableField observable = viewState.getCityField();
                if (observable != null) {
                    observable.set(text);
                }
            }
        }
    };
    /**
     * Writes confirmInput text into the view model's street field.
     */
    private InverseBindingListener detailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // handle text changes
            String text = TextViewBindingAdapter.getTextString(confirmInput);

            // handle null observables
            OnBoardingAddressViewModel viewState = FormCellBinding.this.viewState;
            if (viewState != null) {
                // handle calling setter
                ObservableField observable = viewState.getStreetField();
                if (observable != null) {
                    observable.set(text);
                }
            }
        }
    };
    /**
     * Writes nameInput text into the view model's extra field.
     */
    private InverseBindingListener noteTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // handle text changes
            String text = TextViewBindingAdapter.getTextString(nameInput);

            // handle null observables
            OnBoardingAddressViewModel viewState = FormCellBinding.this.viewState;
            if (viewState != null) {
                // handle calling setter
                ObservableField observable = viewState.getExtraField();
                if (observable != null) {
                    observable.set(text);
                }
            }
        }
    };
    /**
     * Pending-update bitmask: bits 1 to 64 are the seven registered observables (local field ids 0
     * to 6), 128 is a new viewState and 256 is a full invalidation; executeBindings also ORs
     * higher bits into its local copy. Guarded by synchronized(this).
     */
    private long mDirtyFlags;

    static {
        // Twenty slots in total: the root, bound views, the included binding at 10 and the id-only
        // views at 11 to 19.
        ViewDataBinding.IncludedLayouts includedLayouts =
            new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includedLayouts;
        // The include named cell__title inside slot 3 gets binding slot 10 and layout
        // LayoutIds.cellTitle, which is why slot 10 is cast to ImageCardBinding later.
        includedLayouts.setIncludes(3, new String[]{"cell__title"}, new int[]{10},
            new int[]{LayoutIds.cellTitle});
        // These views have ids but no expressions, so they are looked up only to be handed to the
        // superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.toolbar, 11);
        sViewsWithIds.put(ResourceIds.endGuideline, 12);
        sViewsWithIds.put(ResourceIds.startGuideline, 13);
        sViewsWithIds.put(ResourceIds.confirmInputLayout, 14);
        sViewsWithIds.put(ResourceIds.passwordInputLayout, 15);
        sViewsWithIds.put(ResourceIds.nameInputLayout, 16);
        sViewsWithIds.put(ResourceIds.emailInputLayout, 17);
        sViewsWithIds.put(ResourceIds.group, 18);
        sViewsWithIds.put(ResourceIds.barrier, 19);
    }

    /**
     * Public entry point: mapBindings walks the inflated view tree once and fills a 20-slot array,
     * which the private constructor then unpacks.
     */
    public FormCellBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes,
            sViewsWithIds));
    }

    /**
     * Unpacks the bindings array by fixed slot numbers, so the slot numbers here must match those
     * in the static block.
     */
    private FormCellBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 7 passed to the superclass is the number of local field ids, matching cases 0 to 6
        // in onFieldChange.
        super(bindingComponent, root, 7, (Barrier) bindings[19],
            (TextView) bindings[4],
            (MaterialButton) bindings[9],
            (TextInputEditText) bindings[8],
            (TextInputEditText) bindings[6],
            (TextInputEditText) bindings[5],
            (TextInputEditText) bindings[7],
            (Group) bindings[18],
            (Guideline) bindings[13],
            (Guideline) bindings[12],
            (TextInputLayout) bindings[17],
            (TextInputLayout) bindings[15],
            (TextInputLayout) bindings[14],
            (TextInputLayout) bindings[16],
            (FrameLayout) bindings[3],
            (TextView) bindings[2],
            (ProgressBar) bindings[1],
            (Toolbar) bindings[11]);
        // This value is overwritten by invalidateAll at the end of the constructor, which leaves
        // only bit 256 set.
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to locate each bound view, so later tag-based
        // lookups on these views do not see it.
        this.statusText.setTag(null);
        this.actionButton.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.confirmInput.setTag(null);
        this.nameInput.setTag(null);
        this.contentFrame.setTag(null);
        this.messageText.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The included binding is registered as contained so it is bound and tracked together with
        // this one.
        this.mCellTitle = (ImageCardBinding) bindings[10];
        this.setContainedBinding(this.mCellTitle);
        this.progressBar.setTag(null);
        // Tags the root with this binding so it can be retrieved from the view later.
        this.setRootTag(root);
        // Schedules the first full pass, which also attaches the text watchers guarded by bit 256.
        this.invalidateAll();
    }

    /**
     * Dispatches a change from registration slot localFieldId to its handler, which sets the
     * matching dirty bit; the slot order must match the updateRegistration and
     * updateLiveDataRegistration ids in executeBindings (0 sending state, 1 city, 2 extra, 3
     * addresses, 4 CTA enabled, 5 street, 6 zipcode).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelTitle((LiveData) object, fieldId);
            case 1:
                return this.onChangeViewModelSubtitle((ObservableField) object, fieldId);
            case 2:
                return this.onChangeViewModelDetail((ObservableField) object, fieldId);
            case 3:
                return this.onChangeViewModelCount((LiveData) object, fieldId);
            case 4:
                return this.onChangeViewModelProgress((LiveData) object, fieldId);
            case 5:
                return this.onChangeViewModelNote((ObservableField) object, fieldId);
            case 6:
                return this.onChangeViewModelFlag((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only a whole-object change (fieldId equal to OnboardingIndices._all) marks bit 1 and returns
     * true; any other fieldId is ignored and returns false, so no rebind is requested. The six
     * handlers below follow the same rule for bits 2 to 64.
     */
    private boolean onChangeViewModelTitle(LiveData object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelSubtitle(ObservableField object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelDetail(ObservableField object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelCount(LiveData object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelProgress(LiveData object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelNote(ObservableField object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
                return true;
            }
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelFlag(ObservableField object, int fieldId) {
        if (fieldId == OnboardingIndices._all) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * The included binding needs the same owner so its own LiveData observers follow this screen's
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mCellTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only the viewState variable id; any other id returns false and leaves state
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (OnboardingIndices.viewState == variableId) {
            this.setViewState((OnBoardingAddressViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The field is assigned before bit 128 is set, so the next executeBindings pass reads the new
     * view model, and bit 128 is part of every mask there, so all values are reread.
     */
    @Override
    public void setViewState(OnBoardingAddressViewModel viewState) {
        this.viewState = viewState;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        this.notifyPropertyChanged(OnboardingIndices.viewState);
        super.requestRebind();
    }

    /**
     * Runs one binding pass: it copies and clears the dirty bits, rereads only the view-model
     * sources whose masks intersect them, then writes to the views guarded by those masks and
     * finally binds the included layout.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot-and-clear under the lock, so a change arriving during this pass sets fresh bits
        // and causes another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OnBoardingAddressViewModel viewState = this.viewState;
        LiveData enabledStream;
        Boolean enabledValue;
        boolean enabled;
        String stepProgressText;
        String titleText;
        String subtitleText;
        boolean showProgress;
        String cityText;
        String extraText;
        String address;
        boolean hasAddress;
        String streetText;
        String zipcodeText;
        int stepIndex;
        boolean submitEnabled;
        int stepCount;
        // 511 covers bits 1 through 256, so a pass with none of them set skips every read and uses
        // the defaults in the else branch.
        if ((511L & dirtyFlags) != 0L) {
            // 385 is 256, 128 and 1: a full invalidation, a new viewState, or a change in the
            // sending-state LiveData.
            if ((dirtyFlags & 385L) != 0L) {
                // read viewState.enabledStream
                if (viewState != null) {
                    enabledStream = viewState.getSendingLiveDataState();
                } else {
                    enabledStream = null;
                }
                // Re-registers slot 0 against the current stream, so switching view models moves
                // the observer to the new stream; a null stream leaves slot 0 with nothing to
                // observe.
                updateLiveDataRegistration(0, enabledStream);
                if (enabledStream != null) {
                    enabledValue = (Boolean) enabledStream.getValue();
                } else {
                    enabledValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing stream or value counts
                // as not sending.
                enabled = safeUnbox(enabledValue);
            } else {
                enabled = false;
                enabledStream = null;
                enabledValue = null;
            }
            // 384 is 256 or 128 only: step data and category flags are read once per view model,
            // not observed.
            if ((dirtyFlags & 384L) != 0L) {
                boolean homeCategory;
                boolean fromProfile;
                if (viewState != null) {
                    stepIndex = viewState.getOnBoardingStepIndex();
                    stepCount = viewState.getOnBoardingStepCount();
                    homeCategory = viewState.isHomeCategory();
                    fromProfile = viewState.isFromProfile();
                } else {
                    stepIndex = 0;
                    stepCount = 0;
                    homeCategory = false;
                    fromProfile = false;
                }
                if ((dirtyFlags & 384L) != 0L) {
                    if (homeCategory) {
                        dirtyFlags |= 5120L;
                    } else {
                        dirtyFlags |= 2560L;
                    }
                }
                // For example, stepIndex 2 and stepCount 5 give format arguments [2, 5], and the
                // progress bar later gets max 5 and progress 2.
                Object[] formatArgs = new Object[2];
                formatArgs[0] = stepIndex;
                formatArgs[1] = stepCount;
                stepProgressText = this.messageText.getResources().getString(StringRes.stepProgressFormat, formatArgs);
                // The category flag picks between two title strings; without a view model
                // homeCategory is false, so the other title is used.
                titleText = this.getRoot().getResources().getString(homeCategory ? StringRes.homeTitle : StringRes.otherTitle);
                // Outside the home category the subtitle becomes the empty string rather than
                // null.
                subtitleText = homeCategory ? this.getRoot().getResources().getString(StringRes.homeSubtitle) : "";
                // progress views are shown unless the screen was opened from the profile
                showProgress = !fromProfile;
            } else {
                showProgress = false;
                stepIndex = 0;
                stepCount = 0;
                stepProgressText = null;
                titleText = null;
                subtitleText = null;
            }
            // 386 is 256, 128 and 2 (the city field). Each following block has the same shape:
            // fetch the observable, re-register its slot, then read the value, with null meaning
            // an empty input.
            if ((dirtyFlags & 386L) != 0L) {
                ObservableField cityField;
                // read viewState.cityField
                if (viewState != null) {
                    cityField = viewState.getCityField();
                } else {
                    cityField = null;
                }
                updateRegistration(1, cityField);
                if (cityField != null) {
                    cityText = (String) cityField.get();
                } else {
                    cityText = null;
                }
            } else {
                cityText = null;
            }
            // 388 adds bit 4, the extra field held in slot 2.
            if ((dirtyFlags & 388L) != 0L) {
                ObservableField extraField;
                // read viewState.extraField
                if (viewState != null) {
                    extraField = viewState.getExtraField();
                } else {
                    extraField = null;
                }
                updateRegistration(2, extraField);
                if (extraField != null) {
                    extraText = (String) extraField.get();
                } else {
                    extraText = null;
                }
            } else {
                extraText = null;
            }
            // 392 adds bit 8, the addresses LiveData in slot 3, whose current value is read as a
            // single String.
            if ((dirtyFlags & 392L) != 0L) {
                LiveData addresses;
                // read viewState.addresses
                if (viewState != null) {
                    addresses = viewState.getAddresses();
                } else {
                    addresses = null;
                }
                updateLiveDataRegistration(3, addresses);
                if (addresses != null) {
                    address = (String) addresses.getValue();
                } else {
                    address = null;
                }
                // Bit 16384 records that an address value exists; it is checked below together
                // with its length.
                hasAddress = address != null;
                if ((dirtyFlags & 392L) != 0L) {
                    if (hasAddress) {
                        dirtyFlags |= 16384L;
                    } else {
                        dirtyFlags |= 8192L;
                    }
                }
            } else {
                hasAddress = false;
                address = null;
            }
            // 401 is 256, 128, 16 and 1, so the CTA state is recomputed when either the CTA stream
            // or the sending stream changes, since both feed the button's enabled state.
            if ((dirtyFlags & 401L) != 0L) {
                LiveData submitEnabledStream;
                // read viewState.submitEnabledStream
                if (viewState != null) {
                    submitEnabledStream = viewState.getCtaEnabledLiveData();
                } else {
                    submitEnabledStream = null;
                }
                updateLiveDataRegistration(4, submitEnabledStream);
                submitEnabled = safeUnbox(submitEnabledStream != null ? (Boolean) submitEnabledStream.getValue() : null);
                if ((dirtyFlags & 401L) != 0L) {
                    if (submitEnabled) {
                        // Bit 262144 marks that submitting is allowed, which triggers the second
                        // read of the sending state below.
                        dirtyFlags |= 262144L;
                    } else {
                        dirtyFlags |= 131072L;
                    }
                }
            } else {
                submitEnabled = false;
            }
            // 416 adds bit 32, the street field in slot 5.
            if ((dirtyFlags & 416L) != 0L) {
                ObservableField streetField;
                // read viewState.streetField
                if (viewState != null) {
                    streetField = viewState.getStreetField();
                } else {
                    streetField = null;
                }
                updateRegistration(5, streetField);
                if (streetField != null) {
                    streetText = (String) streetField.get();
                } else {
                    streetText = null;
                }
            } else {
                streetText = null;
            }
            // 448 adds bit 64, the zipcode field in slot 6.
            if ((dirtyFlags & 448L) != 0L) {
                ObservableField zipcodeField;
                // read viewState.zipcodeField
                if (viewState != null) {
                    zipcodeField = viewState.getZipcodeField();
                } else {
                    zipcodeField = null;
                }
                updateRegistration(6, zipcodeField);
                if (zipcodeField != null) {
                    zipcodeText = (String) zipcodeField.get();
                } else {
                    zipcodeText = null;
                }
            } else {
                zipcodeText = null;
            }
        } else {
            // With no relevant bits set, every value defaults to null, zero or false, and the
            // writes below are skipped because their masks also miss.
            stepIndex = 0;
            stepCount = 0;
            extraText = null;
            streetText = null;
            enabledStream = null;
            address = null;
            enabledValue = null;
            stepProgressText = null;
            titleText = null;
            subtitleText = null;
            showProgress = false;
            cityText = null;
            zipcodeText = null;
            hasAddress = false;
            enabled = false;
            submitEnabled = false;
        }
        boolean buttonEnabled;
        boolean notEnabled;
        // Reached only when submitEnabled is true; the sending stream is fetched and registered
        // again so notEnabled reflects its current value.
        if ((dirtyFlags & 262144L) != 0L) {
            if (viewState != null) {
                enabledStream = viewState.getSendingLiveDataState();
            }
            buttonEnabled = false;
            updateLiveDataRegistration(0, enabledStream);
            // If the stream is null it falls back to the value read earlier, and safeUnbox maps
            // null to false, making notEnabled true.
            enabled = safeUnbox(enabledStream != null ? (Boolean) enabledStream.getValue() : enabledValue);
            notEnabled = !enabled;
        } else {
            buttonEnabled = false;
            notEnabled = false;
        }
        boolean hasAddressText;
        // True only when the address is non-null and non-empty: null leaves bit 16384 unset, and
        // "" fails the length check.
        if ((dirtyFlags & 16384L) != 0L && (address != null ? address.length() : 0) > 0) {
            hasAddressText = true;
        } else {
            hasAddressText = false;
        }
        // When address data was touched, a null address forces false; when it was not, the result
        // is reset to false because it will not be used.
        if ((dirtyFlags & 392L) != 0L) {
            if (!hasAddress) {
                hasAddressText = false;
            }
            if ((dirtyFlags & 392L) != 0L) {
                dirtyFlags |= hasAddressText ? 65536L : 32768L;
            }
        } else {
            hasAddressText = false;
        }
        // the button is enabled only while submitting is allowed and the enabled stream is false
        if ((dirtyFlags & 401L) != 0L && submitEnabled) {
            // For example, submitEnabled true and a sending value of false give notEnabled true,
            // so the button is enabled; a sending value of true disables it.
            buttonEnabled = notEnabled;
        }
        if ((dirtyFlags & 392L) != 0L) {
            // fall back to a placeholder text when there is no address
            if (!hasAddressText) {
                address = this.statusText.getResources().getString(StringRes.noStreetText);
            }
        } else {
            // Null here is harmless, because the status text is written only under the same 392
            // mask.
            address = null;
        }
        if ((dirtyFlags & 392L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, address);
        }
        if ((dirtyFlags & 385L) != 0L) {
            // The loading state follows the sending stream directly and is written only when bits
            // 1, 128 or 256 are set.
            ButtonBindingAdapter.setLoading(this.actionButton, enabled);
        }
        if ((dirtyFlags & 401L) != 0L) {
            // Written under mask 401, so it is refreshed when either the CTA stream or the sending
            // stream changes.
            this.actionButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 448L) != 0L) {
            // emailInput shows the zipcode field, which is the same field titleTextListener writes
            // to, so each direction mirrors the other.
            TextViewBindingAdapter.setText(this.emailInput, zipcodeText);
        }
        // Watchers are attached only on a full invalidation (bit 256), not on every pass, so a new
        // viewState reuses the listeners, which read FormCellBinding.this.viewState at the moment
        // of each change.
        if ((dirtyFlags & 256L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null,
                null, null, titleTextListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null,
                null, null, subtitleTextListener);
            TextViewBindingAdapter.setTextWatcher(this.confirmInput, null,
                null, null, detailTextListener);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null,
                null, null, noteTextListener);
        }
        if ((dirtyFlags & 386L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, cityText);
        }
        if ((dirtyFlags & 416L) != 0L) {
            TextViewBindingAdapter.setText(this.confirmInput, streetText);
        }
        if ((dirtyFlags & 388L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, extraText);
        }
        // All step and category outputs share mask 384, so they change only when the view model is
        // replaced or everything is invalidated.
        if ((dirtyFlags & 384L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, stepProgressText);
            ViewBindings.animateVisibility(this.messageText,
                showProgress, null, null, null);
            // The included binding receives subtitleText through setTitle and titleText through
            // setNote.
            this.mCellTitle.setTitle(subtitleText);
            this.mCellTitle.setNote(titleText);
            this.progressBar.setMax(stepCount);
            this.progressBar.setProgress(stepIndex);
            // When opened from the profile, both the step text and the progress bar are hidden
            // through the animated visibility helper.
            ViewBindings.animateVisibility(this.progressBar,
                showProgress, null, null, null);
        }
        // Runs the included binding's pending updates in the same pass, after its title and note
        // values have been set.
        executeBindingsOn(this.mCellTitle);
    }

    /**
     * Resets the flags to bit 256 only, which the 511 mask and every sub-mask include, so the next
     * pass rereads and rewrites everything and reattaches the watchers; the included binding is
     * invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.mCellTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any bit is set here or if the included binding still has pending
     * bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.mCellTitle.hasPendingBindings();
    }
}
