/*
 * Binds a smaller form to a SignUpViewModel: one text input bound both ways to the auth data
 * holder's secondary field, a submit button whose loading and enabled states come from two
 * LiveData, and a title cell filled from a fixed string. It uses the same dirty-bit scheme as
 * FormBinding3. Change callbacks and setViewModel set bits under the lock, executeBindings takes a
 * snapshot, clears the bits and refreshes only the views whose masks match, and the two included
 * bindings are invalidated, given the lifecycle owner and executed alongside.
 */
package app.ui.binding5;

import app.layouts.BR;
import app.auth.inject.ProfileViewModel;
import app.auth.inject.ViewIds;
import signup.SignUpViewModel;
import app.layouts.LayoutIds;
import app.strings.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding3.ImageCardBinding;
import app.ui.binding3.OverlayBinding;
import app.ui.buttons.ButtonBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.soldania.uikit.widget.ViewPagerIndicator;

public class SummaryBinding extends SummaryBindingBase {

    /**
     * Twelve slots. cell__cta_dummy, inside slot 1 (the root ConstraintLayout), binds into slot 6;
     * cell__title, inside slot 2 (the frame container), binds into slot 5. The id-only views take
     * slots 7 to 11.
     */
    private static final ViewDataBinding.IncludedLayouts includes =
            new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray viewIdToIndex;

    static {
        includes.setIncludes(1, new String[]{"cell__cta_dummy"}, new int[]{6}, new int[]{LayoutIds.cell__cta_dummy});
        includes.setIncludes(2,
                new String[]{"cell__title"},
                new int[]{5},
                new int[]{LayoutIds.cell__title});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(ViewIds.toolbar, 7);
        viewIdToIndex.put(ViewIds.pageIndicator, 8);
        viewIdToIndex.put(ViewIds.endGuideline, 9);
        viewIdToIndex.put(ViewIds.startGuideline, 10);
        viewIdToIndex.put(ViewIds.inputLayout, 11);
    }
    
    private final FrameLayout frameRoot;
    /**
     * Holds the cell__title binding from slot 5. The overlay binding from slot 6 is the inherited
     * ctaDummy.
     */
    private final ImageCardBinding ctaDummyBinding;
    /**
     * Attached to titleInput only during a full rebind (0x20).
     */
    private InverseBindingListener textListener = SummaryBinding.this::onSubInsterCusValueChange;
    /**
     * Bits: 0x1 is the loading LiveData (id 0), 0x2 the CTA-enabled LiveData (id 1), 0x4 the
     * secondary field (id 2), 0x8 the overlay (id 3), 0x10 a new model and 0x20 a full rebind.
     * 0x40 and 0x80 appear only on executeBindings' local copy.
     */
    private long dirtyFlags = -1L;

    public SummaryBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewIdToIndex));
    }

    private SummaryBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of local observables, matching ids 0 to 3 in onFieldChange.
        super(bindingComponent, view, 4
                , (ConstraintLayout) bindings[1]
                , (MaterialButton) bindings[4]
                , (TextInputEditText) bindings[3]
                , (Guideline) bindings[10]
                , (Guideline) bindings[9]
                , (ViewPagerIndicator) bindings[8]
                , (OverlayBinding) bindings[6]
                , (TextInputLayout) bindings[11]
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[7]
        );
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.titleInput.setTag(null);
        setContainedBinding(this.ctaDummy);
        this.frameContainer.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.ctaDummyBinding = (ImageCardBinding) bindings[5];
        setContainedBinding(this.ctaDummyBinding);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Inverse write for titleInput: its text goes into the holder's secondary field, skipped while
     * the model, the holder or the field is null. executeBindings pushes the field back under mask
     * 0x34.
     */
    private void onSubInsterCusValueChange() {
        // inverse binding: copy the input text back into the model
        String input = TextViewBindingAdapter.getTextString(this.titleInput);
        SignUpViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
            if (authDataHolder != null) {
                ObservableField<String> inputValueButtonHint = authDataHolder.getSecondaryField();
                if (inputValueButtonHint != null) {
                    inputValueButtonHint.set(input);
                }
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeSubmitEnabled((LiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeTextField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeCtaDummy((OverlayBinding) object, fieldId);
        }
        return false;
    }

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
     * Id 1, the CTA-enabled LiveData. 0x2 lies only in mask 0x33, so it recomputes the submit
     * button's enabled state without touching the loading indicator.
     */
    private boolean onChangeSubmitEnabled(LiveData<Boolean> submitEnabled, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTextField(ObservableField<String> textField, int fieldId) {
        if (fieldId == BR.enabled) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The overlay bit 0x8 lies outside 0x37, so it only leads to the included bindings being
     * re-executed.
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

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.ctaDummyBinding.setLifecycleOwner(lifecycleOwner);
        this.ctaDummy.setLifecycleOwner(lifecycleOwner);
    }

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

    @Override
    public void setViewModel(SignUpViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so changes that arrive mid-pass schedule another
        // pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        SignUpViewModel viewModel = this.mViewModel;
        boolean submitEnabled = false;
        String inputText;
        LiveData<Boolean> loadingData;
        Boolean loading;
        boolean formValid;
        // 0x37 covers every bit except the overlay's. When none is set, defaults are kept and no
        // later mask can match.
        if ((0x37L & flags) != 0L) {
            if ((flags & 0x34L) != 0L) {
                ProfileViewModel authDataHolder;
                if (viewModel != null) {
                    authDataHolder = viewModel.getAuthDataHolder();
                } else {
                    authDataHolder = null;
                }
                ObservableField<String> secondaryField;
                if (authDataHolder != null) {
                    secondaryField = authDataHolder.getSecondaryField();
                } else {
                    secondaryField = null;
                }
                // Re-registering id 2 moves the observer onto the current holder's field, or drops
                // it when the field is null.
                updateRegistration(2, secondaryField);
                if (secondaryField != null) {
                    inputText = secondaryField.get();
                } else {
                    inputText = null;
                }
            } else {
                inputText = null;
            }
            if ((flags & 0x31L) != 0L) {
                if (viewModel != null) {
                    loadingData = viewModel.getLoadingLiveData();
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
            // formValid comes from getCtaEnabledLiveData through safeUnbox, so null counts as
            // false. The result is recorded as 0x80 (valid) or 0x40 (invalid).
            long validFlags = flags & 0x33L;
            if (validFlags != 0L) {
                LiveData<Boolean> formValidData;
                if (viewModel != null) {
                    formValidData = viewModel.getCtaEnabledLiveData();
                } else {
                    formValidData = null;
                }
                updateLiveDataRegistration(1, formValidData);
                formValid = ViewDataBinding.safeUnbox(formValidData != null ? formValidData.getValue() : null);
                if (validFlags != 0L) {
                    if (formValid) {
                        flags |= 0x80L;
                    } else {
                        flags |= 0x40L;
                    }
                }
            } else {
                formValid = false;
            }
        } else {
            formValid = false;
            inputText = null;
            loadingData = null;
            loading = null;
        }
        // the submit button is enabled only while the form is valid and nothing is loading
        boolean notLoading;
        // Loading is consulted only when the form is valid. The LiveData is fetched and registered
        // again because the 0x31 branch skips a lone 0x2 change. Example: valid with loading false
        // gives submitEnabled true; an invalid form leaves it false whatever loading is.
        if ((flags & 0x80L) != 0L) {
            if (viewModel != null) {
                loadingData = viewModel.getLoadingLiveData();
            }
            updateLiveDataRegistration(0, loadingData);
            if (loadingData != null) {
                loading = loadingData.getValue();
            }
            notLoading = !ViewDataBinding.safeUnbox(loading);
        } else {
            notLoading = false;
        }
        long enabledFlags = flags & 0x33L;
        if (enabledFlags != 0L && formValid) {
            submitEnabled = notLoading;
        }
        if ((flags & 0x31L) != 0L) {
            ButtonBindingAdapter.setLoading(submitButton, loading);
        }
        // Skipped when 0x33 is clear, which leaves the button's enabled state untouched.
        if (enabledFlags != 0L) {
            submitButton.setEnabled(submitEnabled);
        }
        if ((flags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(titleInput, inputText);
        }
        // Full-rebind setup: the watcher's listener performs the inverse write, and the title cell
        // receives the summaryTitle string.
        if ((flags & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, textListener);
            ctaDummyBinding.setTitle(getRoot().getResources().getString(StringRes.summaryTitle));
        }
        // The included bindings run on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(ctaDummyBinding);
        ViewDataBinding.executeBindingsOn(ctaDummy);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (ctaDummyBinding.hasPendingBindings()) {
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
            dirtyFlags = 0x20L;
        }
        ctaDummyBinding.invalidateAll();
        ctaDummy.invalidateAll();
        requestRebind();
    }


}
