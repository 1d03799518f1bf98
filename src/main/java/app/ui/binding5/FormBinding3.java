/*
 * Binds a form layout to a SignUpViewModel in both directions: model values drive four switches, a
 * text field, four row visibilities, the title cell and the primary button, and user edits flow
 * back into the model through inverse-binding listeners. One long of dirty bits is shared by every
 * path. The change callbacks, setViewModel and invalidateAll set bits under the object lock, and
 * executeBindings takes a snapshot of them, clears them and refreshes only the views whose mask
 * overlaps that snapshot. The two included layouts have their own bindings, which are invalidated,
 * given the lifecycle owner and executed together with this one.
 */
package app.ui.binding5;

import app.layouts.BR;
import app.auth.inject.ProfileViewModel;
import app.auth.inject.ViewIds;
import app.auth.signup.SignUpViewModel;
import app.layouts.ColorIds;
import app.layouts.LayoutIds;
import app.strings.StringRes;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding3.ImageCardBinding;
import app.ui.binding3.OverlayBinding;
import app.ui.buttons.ButtonBindingAdapter;
import ui.binding2.TextViewBindings;
import ui.binding2.ViewBindings;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.soldania.uikit.widget.ViewPagerIndicator;

public class FormBinding3 extends SettingsBindingBase {

    /**
     * Twenty-four slots, indices 0 to 23: every tagged or id-mapped view plus the two included
     * bindings. mapBindings fills the array and the private constructor reads it by index.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(24);
    private static final SparseIntArray viewIdToIndex;

    static {
        // The cell__cta_dummy layout sits inside the view in slot 1, the root ConstraintLayout,
        // and its binding lands in slot 18, which the constructor casts to OverlayBinding.
        includes.setIncludes(1, new String[]{"cell__cta_dummy"}, new int[]{18}, new int[]{LayoutIds.cell__cta_dummy});
        // The cell__title layout sits inside slot 2, the FrameLayout container, and its binding
        // lands in slot 17, which the constructor keeps as titleCell.
        includes.setIncludes(2,
                new String[]{"cell__title"},
                new int[]{17},
                new int[]{LayoutIds.cell__title});
        // These views are located by plain id rather than by a binding tag and take slots 19 to
        // 23. They carry no expressions, so the constructor never clears their tags.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.toolbar, 19);
        viewIdToIndex.put(ViewIds.pageIndicator, 20);
        viewIdToIndex.put(ViewIds.endGuideline, 21);
        viewIdToIndex.put(ViewIds.startGuideline, 22);
        viewIdToIndex.put(ViewIds.contentLayout, 23);
    }

    private final FrameLayout frameRoot;
    private final ImageCardBinding titleCell;
    private final TextView titleView;
    /**
     * Each inverse listener is a method reference created once per instance. executeBindings
     * attaches them to the views only during a full rebind (bit 0x200).
     */
    private InverseBindingListener firstSwitchListener = FormBinding3.this::onFirstSwitchChange;
    private InverseBindingListener fourthSwitchListener = FormBinding3.this::onFourthSwitchChange;
    /**
     * Guarded by synchronized(this). Bits 0x1 to 0x80 match local observable ids 0 to 7, 0x100
     * marks a new view model and 0x200 a full rebind. Bits 0x400 to 0x2000 are set only on the
     * local copy inside executeBindings. The field starts at all ones, but the constructor's
     * invalidateAll replaces that with 0x200.
     */
    private long dirtyFlags = -1L;
    /**
     * Attached as the text watcher of inputField, so typing there writes into the holder's
     * password field.
     */
    private InverseBindingListener pageIndicatorListener = FormBinding3.this::onPageIndicatorChange;
    private InverseBindingListener secondSwitchListener = FormBinding3.this::onSecondSwitchChange;
    private InverseBindingListener thirdSwitchListener = FormBinding3.this::onThirdSwitchChange;

    /**
     * mapBindings walks the inflated view tree using the include table and the id map, and returns
     * the 24-slot array that the private constructor consumes.
     */
    public FormBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 24,
                includes, viewIdToIndex));
    }

    private FormBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 8 is the number of local observables, matching cases 0 to 7 of onFieldChange. Each
        // cast must agree with the layout's slot, or a ClassCastException is thrown here.
        super(bindingComponent, view, 8
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[12]
                , (MaterialButton) bindings[16]
                , (MaterialButton) bindings[9]
                , (MaterialButton) bindings[14]
                , (TextInputEditText) bindings[4]
                , (Guideline) bindings[22]
                , (Guideline) bindings[21]
                , (ViewPagerIndicator) bindings[20]
                , (OverlayBinding) bindings[18]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[5]
                , (TextInputLayout) bindings[3]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[23]
                , (FrameLayout) bindings[2]
                , (SwitchMaterial) bindings[13]
                , (SwitchMaterial) bindings[7]
                , (SwitchMaterial) bindings[10]
                , (SwitchMaterial) bindings[15]
                , (Toolbar) bindings[19]
        );
        // mapBindings used these tags to find each bound view; once a view is mapped its tag is
        // cleared.
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.inputField.setTag(null);
        // Registering the included binding as contained routes any rebind it requests through this
        // binding.
        setContainedBinding(this.ctaDummy);
        this.firstRow.setTag(null);
        this.secondRow.setTag(null);
        this.inputLayout.setTag(null);
        this.thirdRow.setTag(null);
        this.frameContainer.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.titleCell = (ImageCardBinding) bindings[17];
        setContainedBinding(this.titleCell);
        this.titleView = (TextView) bindings[6];
        this.titleView.setTag(null);
        this.firstSwitch.setTag(null);
        this.secondSwitch.setTag(null);
        this.thirdSwitch.setTag(null);
        this.fourthSwitch.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view.
        // invalidateAll then schedules the first full pass.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Reached through firstSwitchListener. It writes the switch state into the holder's
     * errorVisible flag and does nothing while the view model, the holder or the flag is null. The
     * forward direction is the setChecked call under mask 0x340.
     */
    private void onFirstSwitchChange() {
        // inverse binding: copy the switch state back into the model
        final boolean checked = this.firstSwitch.isChecked();
        SignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
            if (authDataHolder != null) {
                ObservableBoolean tertiaryToggle = authDataHolder.getErrorVisible();
                if (tertiaryToggle != null) {
                    tertiaryToggle.set(checked);
                }
            }
        }
    }

    /**
     * Same pattern for fourthSwitch, whose state goes into spinnerVisible. executeBindings pushes
     * that flag back onto this switch under mask 0x380.
     */
    private void onFourthSwitchChange() {
        // inverse binding: copy the switch state back into the model
        final boolean checked = this.fourthSwitch.isChecked();
        SignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
            if (authDataHolder != null) {
                ObservableBoolean tertiaryToggle1 = authDataHolder.getSpinnerVisible();
                if (tertiaryToggle1 != null) {
                    tertiaryToggle1.set(checked);
                }
            }
        }
    }

    /**
     * Reads inputField as a String through the adapter and stores it in the holder's password
     * field. The forward direction is the setText call under mask 0x304.
     */
    private void onPageIndicatorChange() {
        // inverse binding: copy the input text back into the model
        String text = TextViewBindingAdapter.getTextString(this.inputField);
        SignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
            if (authDataHolder != null) {
                ObservableField<String> tertiaryInput = authDataHolder.getPasswordField();
                if (tertiaryInput != null) {
                    tertiaryInput.set(text);
                }
            }
        }
    }

    /**
     * secondSwitch writes into successVisible. The value comes back under mask 0x302.
     */
    private void onSecondSwitchChange() {
        // inverse binding: copy the switch state back into the model
        final boolean checked = this.secondSwitch.isChecked();
        SignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
            if (authDataHolder != null) {
                ObservableBoolean tertiaryToggle1 = authDataHolder.getSuccessVisible();
                if (tertiaryToggle1 != null) {
                    tertiaryToggle1.set(checked);
                }
            }
        }
    }

    /**
     * thirdSwitch writes into buttonEnabled. The value comes back under mask 0x320.
     */
    private void onThirdSwitchChange() {
        // inverse binding: copy the switch state back into the model
        final boolean checked = this.thirdSwitch.isChecked();
        SignUpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
            if (authDataHolder != null) {
                ObservableBoolean tertiaryToggle1 = authDataHolder.getButtonEnabled();
                if (tertiaryToggle1 != null) {
                    tertiaryToggle1.set(checked);
                }
            }
        }
    }

    /**
     * Local id 3, the included overlay binding. Bit 0x8 lies outside mask 0x3f7, so on its own it
     * skips every model read and only leads to the included bindings being re-executed at the end
     * of executeBindings.
     */
    private boolean onChangeCtaDummy(OverlayBinding ctaDummy, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 0, the sending-state LiveData. Bit 0x1 lies in masks 0x301 and 0x311, so it
     * refreshes the loading indicator and the primary button's enabled state.
     */
    private boolean onChangeEnabled(LiveData<Boolean> enabled, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    /**
     * Dispatches on the local id under which the observable was registered. Go by the id, not by
     * the method names: 1 is successVisible, 2 the password field, 4 the CTA-enabled LiveData, 5
     * buttonEnabled, 6 errorVisible and 7 spinnerVisible. Each callback marks its bit only when
     * the field id equals BR.enabled. Returning true requests a rebind, and unknown ids return
     * false. The casts assume each id holds the type it was registered with.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeFirstToggle((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeHintText((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCtaDummy((OverlayBinding) object, fieldId);
            case 4:
                return onChangeBusy((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeThirdToggle((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSecondaryToggle((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeFourthToggle((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Local id 4, the CTA-enabled LiveData. Bit 0x10 belongs only to mask 0x311, so a change
     * recomputes formValid and the primary button's state.
     */
    private boolean onChangeBusy(LiveData<Boolean> busy, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 1, successVisible. Bit 0x2 re-reads it under mask 0x302 and re-checks secondSwitch.
     */
    private boolean onChangeFirstToggle(ObservableBoolean firstToggle, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 7, spinnerVisible. Bit 0x80 re-reads it under mask 0x380 for fourthSwitch.
     */
    private boolean onChangeFourthToggle(ObservableBoolean fourthToggle, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2, the password field. Bit 0x4 re-reads it under mask 0x304 and resets inputField's
     * text.
     */
    private boolean onChangeHintText(ObservableField<String> hintText, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 6, errorVisible. Bit 0x40 re-reads it under mask 0x340 for firstSwitch.
     */
    private boolean onChangeSecondaryToggle(ObservableBoolean secondaryToggle, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 5, buttonEnabled. Bit 0x20 re-reads it under mask 0x320 for thirdSwitch.
     */
    private boolean onChangeThirdToggle(ObservableBoolean thirdToggle, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * The owner is passed down to both included bindings, so any LiveData they register observes
     * with the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleCell.setLifecycleOwner(lifecycleOwner);
        this.ctaDummy.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only BR.viewModel is accepted, and the cast throws ClassCastException for a value of another
     * type. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SignUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x100 lies in every model mask but not in the 0x200 setup block. A new model therefore
     * re-reads and re-registers every source, but the listeners are not reattached and the fixed
     * strings are not reloaded.
     */
    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking the snapshot and clearing it under the lock means a change that arrives during
        // this pass sets fresh bits and schedules another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SignUpViewModel viewModel = this.viewModel;
        int highlightColor;
        // The color id is only read by the link texts in the 0x200 block, so it stays 0 on every
        // other pass.
        if ((flags & 0x200L) != 0L) {
            highlightColor = ColorIds.highlight;
        } else {
            highlightColor = 0;
        }
        LiveData<Boolean> loadingData;
        boolean inputVisible;
        boolean firstRowVisible;
        boolean thirdRowVisible;
        String titleText;
        boolean successVisible;
        String passwordText;
        boolean buttonEnabledChecked;
        boolean errorVisible;
        boolean spinnerVisible;
        boolean formValid;
        Boolean loading;
        boolean secondRowVisible;
        // 0x3f7 covers every source bit except the overlay's 0x8. When none is set, the else
        // branch fills in defaults, and none of the later masks can match.
        if ((0x3f7L & flags) != 0L) {
            // The registration for local id 0 is refreshed even when the model is null; passing
            // null detaches the observer from the previous LiveData. loading stays a nullable
            // Boolean for setLoading.
            if ((flags & 0x301L) != 0L) {
                if (viewModel != null) {
                    loadingData = viewModel.getSendingLiveDataState();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(0, loadingData);
                if (loadingData != null) {
                    loading = loadingData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loadingData = null;
                loading = null;
            }
            // These three model values have no observable, so only a new model (0x100) or a full
            // rebind (0x200) re-reads them.
            long stateFlags = flags & 0x300L;
            if (stateFlags != 0L) {
                if (viewModel != null) {
                    inputVisible = viewModel.getNeedsVerification();
                    firstRowVisible = viewModel.getTrackingEnabled();
                    thirdRowVisible = viewModel.getItalianLocale();
                } else {
                    inputVisible = false;
                    firstRowVisible = false;
                    thirdRowVisible = false;
                }
                if (stateFlags != 0L) {
                    // Records the branch on the local flags: 0x800 when inputVisible is true,
                    // 0x400 otherwise.
                    flags |= inputVisible ? 2048L : 1024L;
                }
                Resources resources;
                int titleRes;
                // The title follows the input field. For example, needsVerification true gives
                // titleVariant, while false or a null model gives titleDefault.
                if (inputVisible) {
                    resources = getRoot().getResources();
                    titleRes = StringRes.titleVariant;
                } else {
                    resources = getRoot().getResources();
                    titleRes = StringRes.titleDefault;
                }
                titleText = resources.getString(titleRes);
                // The second row is shown exactly when the third is hidden. With italianLocale
                // true, thirdRow appears and secondRow animates out.
                secondRowVisible = !thirdRowVisible;
            } else {
                secondRowVisible = false;
                inputVisible = false;
                firstRowVisible = false;
                thirdRowVisible = false;
                titleText = null;
            }
            // 0x3e6 is the union of the five holder masks, including the model and full-rebind
            // bits. The holder is fetched once and shared by all five reads.
            if ((flags & 0x3e6L) != 0L) {
                ProfileViewModel authDataHolder;
                if (viewModel != null) {
                    authDataHolder = viewModel.getAuthDataHolder();
                } else {
                    authDataHolder = null;
                }
                // Each holder field is re-registered under its own id, so later set calls on it
                // reach onFieldChange. A null holder or field registers null, and the value falls
                // back to false or null.
                if ((flags & 0x302L) != 0L) {
                    ObservableBoolean toggle;
                    if (authDataHolder != null) {
                        toggle = authDataHolder.getSuccessVisible();
                    } else {
                        toggle = null;
                    }
                    updateRegistration(1, toggle);
                    if (toggle != null) {
                        successVisible = toggle.get();
                    } else {
                        successVisible = false;
                    }
                } else {
                    successVisible = false;
                }
                if ((flags & 0x304L) != 0L) {
                    ObservableField<String> passwordField;
                    if (authDataHolder != null) {
                        passwordField = authDataHolder.getPasswordField();
                    } else {
                        passwordField = null;
                    }
                    updateRegistration(2, passwordField);
                    if (passwordField != null) {
                        passwordText = passwordField.get();
                    } else {
                        passwordText = null;
                    }
                } else {
                    passwordText = null;
                }
                if ((flags & 0x320L) != 0L) {
                    ObservableBoolean toggle;
                    if (authDataHolder != null) {
                        toggle = authDataHolder.getButtonEnabled();
                    } else {
                        toggle = null;
                    }
                    updateRegistration(5, toggle);
                    if (toggle != null) {
                        buttonEnabledChecked = toggle.get();
                    } else {
                        buttonEnabledChecked = false;
                    }
                } else {
                    buttonEnabledChecked = false;
                }
                if ((flags & 0x340L) != 0L) {
                    ObservableBoolean toggle;
                    if (authDataHolder != null) {
                        toggle = authDataHolder.getErrorVisible();
                    } else {
                        toggle = null;
                    }
                    updateRegistration(6, toggle);
                    if (toggle != null) {
                        errorVisible = toggle.get();
                    } else {
                        errorVisible = false;
                    }
                } else {
                    errorVisible = false;
                }
                if ((flags & 0x380L) != 0L) {
                    ObservableBoolean toggle;
                    if (authDataHolder != null) {
                        toggle = authDataHolder.getSpinnerVisible();
                    } else {
                        toggle = null;
                    }
                    updateRegistration(7, toggle);
                    if (toggle != null) {
                        spinnerVisible = toggle.get();
                    } else {
                        spinnerVisible = false;
                    }
                } else {
                    spinnerVisible = false;
                }
            } else {
                successVisible = false;
                buttonEnabledChecked = false;
                errorVisible = false;
                spinnerVisible = false;
                passwordText = null;
            }
            // formValid comes from the CTA-enabled LiveData under id 4, and safeUnbox turns a
            // missing value into false. The result is recorded as 0x2000 (valid) or 0x1000
            // (invalid), which tells the enabled step below whether to look at the loading state.
            long validFlags = flags & 0x311L;
            if (validFlags != 0L) {
                LiveData<Boolean> formValidData;
                if (viewModel != null) {
                    formValidData = viewModel.getCtaEnabledLiveData();
                } else {
                    formValidData = null;
                }
                updateLiveDataRegistration(4, formValidData);
                formValid = ViewDataBinding.safeUnbox(formValidData != null ? formValidData.getValue() : null);
                if (validFlags != 0L) {
                    if (formValid) {
                        flags |= 0x2000L;
                    } else {
                        flags |= 0x1000L;
                    }
                }
            } else {
                formValid = false;
            }
        } else {
            passwordText = null;
            formValid = false;
            titleText = null;
            secondRowVisible = false;
            loadingData = null;
            successVisible = false;
            buttonEnabledChecked = false;
            errorVisible = false;
            spinnerVisible = false;
            loading = null;
            inputVisible = false;
            firstRowVisible = false;
            thirdRowVisible = false;
        }
        // the primary button is enabled only while the form is valid and nothing is loading
        boolean primaryEnabled;
        // The sending state is fetched again here because the 0x301 branch skips a lone 0x10
        // change, which leaves loadingData null. Example: valid with loading null unboxes to
        // false, so primaryEnabled is true; loading true gives false.
        if ((flags & 0x2000L) != 0L) {
            if (viewModel != null) {
                loadingData = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = loadingData.getValue();
            }
            primaryEnabled = !ViewDataBinding.safeUnbox(loading);
        } else {
            primaryEnabled = false;
        }
        // Forces false whenever the valid mask did not run or the form is invalid. setEnabled
        // below is skipped entirely when the mask is clear, which leaves the button as it was.
        long enabledFlags = flags & 0x311L;
        if (enabledFlags == 0L || !formValid) {
            primaryEnabled = false;
        }
        // One-time setup on a full rebind: fixed strings, link texts, and the listeners that drive
        // the inverse writes. Here highlightColor is always ColorIds.highlight, because this block
        // and that assignment share bit 0x200.
        if ((flags & 0x200L) != 0L) {
            TextView statusView = statusText;
            Resources resources = statusView.getResources();
            int formatRes = StringRes.statusFormat;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = statusText.getResources().getString(StringRes.statusArgument);
            // statusFormat is formatted with the statusArgument string as its only argument.
            TextViewBindingAdapter.setText(statusView, resources.getString(formatRes, formatArgs));
            MaterialButton button = secondaryButton;
            TextViewBindings.setLinkText(button, button.getResources().getString(StringRes.secondaryButtonText), secondaryButton.getResources().getString(StringRes.secondaryButtonHighlight), highlightColor);
            MaterialButton button1 = tertiaryButton;
            TextViewBindings.setLinkText(button1, button1.getResources().getString(StringRes.tertiaryButtonText), tertiaryButton.getResources().getString(StringRes.tertiaryButtonHighlight), highlightColor);
            // The last argument is the attribute-changed listener that performs the inverse write.
            // The before, during and after text callbacks are left null.
            TextViewBindingAdapter.setTextWatcher(inputField, null, null, null, pageIndicatorListener);
            TextView titleTextView = titleView;
            TextViewBindingAdapter.setText(titleTextView, titleTextView.getResources().getString(StringRes.titleViewText));
            // Only the attribute-changed listener is passed, so each toggle runs the matching
            // inverse method.
            CompoundButtonBindingAdapter.setListeners(firstSwitch, null, firstSwitchListener);
            CompoundButtonBindingAdapter.setListeners(secondSwitch, null, secondSwitchListener);
            CompoundButtonBindingAdapter.setListeners(thirdSwitch, null, thirdSwitchListener);
            CompoundButtonBindingAdapter.setListeners(fourthSwitch, null, fourthSwitchListener);
        }
        if ((flags & 0x301L) != 0L) {
            ButtonBindingAdapter.setLoading(primaryButton, loading);
        }
        if (enabledFlags != 0L) {
            primaryButton.setEnabled(primaryEnabled);
        }
        if ((flags & 0x304L) != 0L) {
            // The adapter skips the update when the content already matches, so echoing the user's
            // own typing back through the model leaves the field unchanged.
            TextViewBindingAdapter.setText(inputField, passwordText);
        }
        // Visibilities and the title share mask 0x300. titleText is null only on paths where this
        // mask is clear.
        if ((flags & 0x300L) != 0L) {
            ViewBindings.animateVisibility(firstRow, firstRowVisible, null, null, null);
            ViewBindings.animateVisibility(secondRow, secondRowVisible, null, null, null);
            ViewBindings.animateVisibility(inputLayout, inputVisible, null, null, null);
            ViewBindings.animateVisibility(thirdRow, thirdRowVisible, null, null, null);
            titleCell.setTitle(titleText);
        }
        // firstSwitch mirrors errorVisible, the same flag its inverse listener writes.
        if ((flags & 0x340L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(firstSwitch, errorVisible);
        }
        if ((flags & 0x302L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(secondSwitch, successVisible);
        }
        if ((flags & 0x320L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(thirdSwitch, buttonEnabledChecked);
        }
        if ((flags & 0x380L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(fourthSwitch, spinnerVisible);
        }
        // The included bindings run on every pass, whatever the flags, so their own pending
        // changes are flushed here.
        ViewDataBinding.executeBindingsOn(titleCell);
        ViewDataBinding.executeBindingsOn(ctaDummy);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleCell.hasPendingBindings()) {
            return true;
        }
        if (ctaDummy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x200L;
        }
        titleCell.invalidateAll();
        ctaDummy.invalidateAll();
        requestRebind();
    }


}
