/*
 * Keeps the code-verification views in step with CodeVerificationViewModel. Each watched LiveData
 * or ObservableField sits in a numbered slot. A change in slot n sets dirty bit 1<<n, setViewModel
 * sets 0x80 and invalidateAll sets 0x100. executeBindings takes these bits, reads only the
 * properties they touch, re-registers observers, then updates the matching views. Text typed into
 * the code field flows back into the model's smsCode through an inverse listener.
 */
package app.ui.binding5;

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
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.soldania.feature.auth.android.widget.CodeEditText;

import app.account.verification.CodeVerificationViewModel;
import app.auth.inject.IntConstants;
import app.auth.inject.ViewIds;
import app.layouts.LayoutIds;
import app.resources.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.binding3.OverlayBinding;
import app.ui.buttons.ButtonBindingAdapter;
import auth.code.CodeInputViews;
import ui.binding2.TextViewBindings;
import androidx.lifecycle.LiveData;

public class CodeVerificationBindingImpl extends CodeVerificationBinding {

    /**
     * The binding array has 11 entries. Index 1 (the ConstraintLayout) includes the overlay
     * layout, which becomes entry 7. Views that have an id but no binding expression are placed at
     * indices 8 to 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        String[] includeLayoutNames = {"cell__cta_dummy"};
        int[] includesLayoutFiles = {LayoutIds.cell__cta_dummy};
        sIncludes.setIncludes(1, includeLayoutNames,
            new int[] {7},
            includesLayoutFiles);
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.endGuideline, 9);
        sViewsWithIds.put(ViewIds.startGuideline, 10);
    }
    // views
    private final FrameLayout container;
    private final ConstraintLayout root;

    // writes the entered code back into viewModel.smsCode
    private InverseBindingListener callback;

    public CodeVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and fills the 11-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CodeVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local slots: 0 to 5 for view-model properties and 6 for the included overlay.
        super(bindingComponent, root, 7
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[4]
            , (Chip) bindings[5]
            , (CodeEditText) bindings[3]
            , (Guideline) bindings[10]
            , (Guideline) bindings[9]
            , (OverlayBinding) bindings[7]
            , (TextView) bindings[2]
            , (Toolbar) bindings[8]
            );
        // Inverse binding from the code field to the model. It writes nothing if the view model or
        // its smsCode field is null.
        this.callback =  new InverseBindingListener() {
            @Override
            public void onChange() {
                String callbackArg_0 = TextViewBindingAdapter.getTextString(codeInput);
                CodeVerificationViewModel viewModel = CodeVerificationBindingImpl.this.viewModel;
                if (viewModel != null) {
                    ObservableField viewModelSmsCode = viewModel.getSmsCode();
                    if (viewModelSmsCode != null) {
                        viewModelSmsCode.set(callbackArg_0);
                    }
                }
            }
        };
        // Clears the view tags that mapBindings used to locate each view.
        this.chip.setTag(null);
        this.codeInput.setTag(null);
        // Registers the overlay as a child so its own pending bindings are tracked and executed
        // with this one.
        setContainedBinding(this.ctaDummy);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.root = (ConstraintLayout) bindings[1];
        this.root.setTag(null);
        setRootTag(root);
        // Forces the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 matches every mask in executeBindings, so the next pass re-reads and
                // rebinds everything. The overlay is invalidated too so it rebinds as well.
                mDirtyFlags = 0x100L;
        }
        ctaDummy.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending overlay rebind also counts as pending for this layout.
        if (ctaDummy.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only the view-model variable id. Any other id leaves the binding unchanged and
        // returns false.
        if (IntConstants.intSixtySix == variableId) {

            setViewModel((CodeVerificationViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included overlay's LiveData observations follow the same lifecycle as
        // this layout's.
        this.ctaDummy.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(CodeVerificationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 makes the next pass re-read every view-model property and move each observer to
            // the new model's holders.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(IntConstants.intSixtySix);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a slot number to its change handler; an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabled((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTimer((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelCode((ObservableField) object, fieldId);
            case 3 :
                return onChangeViewModelVerifying((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelCanResend((LiveData) object, fieldId);
            case 6 :
                return onChangeCtaDummy((OverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(LiveData ViewModelEnabled, int fieldId) {
        // Only a change with fieldId equal to IntConstants.intZero counts. Any other id returns
        // false and schedules no rebind.
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimer(LiveData ViewModelTimer, int fieldId) {
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCode(ObservableField ViewModelCode, int fieldId) {
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVerifying(LiveData ViewModelVerifying, int fieldId) {
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData ViewModelLoading, int fieldId) {
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanResend(LiveData ViewModelCanResend, int fieldId) {
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCtaDummy(OverlayBinding CtaDummy, int fieldId) {
        if (fieldId == IntConstants.intZero) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CodeVerificationViewModel viewModel = this.viewModel;
        boolean secondaryButtonEnabled = false;
        LiveData viewModelEnabled;
        Boolean viewModelEnabledGetValue;
        Long viewModelTimerGetValue;
        String viewModelSmsCodeGetValue;
        boolean viewModelVerifyingValue;
        boolean viewModelLoadingValue;
        String titleViewText;
        boolean viewModelCanResendValue;

        // 0x1bf covers slots 0 to 5, the view model and invalidateAll. When only the overlay
        // changed (0x40), every read is skipped.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getLoadingLiveData();
                } else {
                    viewModelEnabled = null;
                }
                // Replaces the observer in slot 0 so the previous model's LiveData no longer
                // triggers rebinds; passing null removes the observer.
                updateLiveDataRegistration(0, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGetValue = (Boolean) viewModelEnabled.getValue();
                } else {
                    viewModelEnabledGetValue = null;
                }
            } else {
                viewModelEnabled = null;
                viewModelEnabledGetValue = null;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData viewModelTimer;
                if (viewModel != null) {
                    // read viewModel.timer
                    viewModelTimer = viewModel.getCountdownLiveData();
                } else {
                    viewModelTimer = null;
                }
                updateLiveDataRegistration(1, viewModelTimer);
                if (viewModelTimer != null) {
                    viewModelTimerGetValue = (Long) viewModelTimer.getValue();
                } else {
                    viewModelTimerGetValue = null;
                }
            } else {
                viewModelTimerGetValue = null;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField viewModelSmsCode;
                if (viewModel != null) {
                    // read viewModel.smsCode
                    viewModelSmsCode = viewModel.getSmsCode();
                } else {
                    viewModelSmsCode = null;
                }
                updateRegistration(2, viewModelSmsCode);
                if (viewModelSmsCode != null) {
                    viewModelSmsCodeGetValue = (String) viewModelSmsCode.get();
                } else {
                    viewModelSmsCodeGetValue = null;
                }
            } else {
                viewModelSmsCodeGetValue = null;
            }
            // The mask includes slot 0 as well as slot 3 because the primary button's enabled
            // state depends on both values.
            long verifyingFlags = dirtyFlags & 0x189L;
            if (verifyingFlags != 0) {
                LiveData viewModelVerifying;
                if (viewModel != null) {
                    // read viewModel.verifying
                    viewModelVerifying = viewModel.getCtaEnabledLiveData();
                } else {
                    viewModelVerifying = null;
                }
                updateLiveDataRegistration(3, viewModelVerifying);
                viewModelVerifyingValue = safeUnbox(viewModelVerifying != null ? (Boolean) viewModelVerifying.getValue() : null);
                if (verifyingFlags != 0) {
                    // Records which branch the value took (0x1000 for true, 0x800 for false). The
                    // second stage reads getLoadingLiveData only when a true branch was recorded.
                    dirtyFlags |= viewModelVerifyingValue ? 0x1000L : 0x800L;
                }
            } else {
                viewModelVerifyingValue = false;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getSendErrorStateLiveData();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(4, viewModelLoading);
                // safeUnbox turns a missing Boolean into false.
                viewModelLoadingValue = safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
            } else {
                viewModelLoadingValue = false;
            }
            // Recomputed only on invalidateAll or a new view model, because isEmailFlow is a plain
            // method call that no observer watches.
            long titleFlags = dirtyFlags & 0x180L;
            if (titleFlags != 0) {
                boolean isEmailFlow;
                if (viewModel != null) {
                    // read viewModel.isEmailFlow()
                    isEmailFlow = viewModel.isEmailFlow();
                } else {
                    isEmailFlow = false;
                }
                if (titleFlags != 0) {
                    dirtyFlags |= isEmailFlow ? 0x400L : 0x200L;
                }
                Resources resources;
                int titleId;
                // read (isEmailFlow) ? (@string/title_email) : (@string/title_phone)
                if (isEmailFlow) {
                    resources = titleView.getResources();
                    titleId = StringRes.titleEmail;
                } else {
                    resources = titleView.getResources();
                    titleId = StringRes.titlePhone;
                }
                // An email flow shows StringRes.titleEmail; every other case, including a null
                // view model, shows StringRes.titlePhone.
                titleViewText = resources.getString(titleId);
            } else {
                titleViewText = null;
            }
            long canResendFlags = dirtyFlags & 0x1a1L;
            if (canResendFlags != 0) {
                LiveData viewModelCanResend;
                if (viewModel != null) {
                    // read viewModel.canResend
                    viewModelCanResend = viewModel.getCtaSecondaryEnabledLiveData();
                } else {
                    viewModelCanResend = null;
                }
                updateLiveDataRegistration(5, viewModelCanResend);
                viewModelCanResendValue = safeUnbox(viewModelCanResend != null ? (Boolean) viewModelCanResend.getValue() : null);
                if (canResendFlags != 0) {
                    // Records the branch for the secondary button, as 0x1000 and 0x800 do for the
                    // primary button.
                    dirtyFlags |= viewModelCanResendValue ? 0x4000L : 0x2000L;
                }
            } else {
                viewModelCanResendValue = false;
            }
        } else {
            viewModelLoadingValue = false;
            viewModelVerifyingValue = false;
            viewModelCanResendValue = false;
            viewModelSmsCodeGetValue = null;
            viewModelEnabled = null;
            viewModelEnabledGetValue = null;
            viewModelTimerGetValue = null;
            titleViewText = null;
        }

        // viewModel.enabled is only needed when verifying or canResend is true
        boolean viewModelEnabledNegated;
        // Reached when getCtaEnabledLiveData or getCtaSecondaryEnabledLiveData is true. If only
        // slot 3 or 5 changed, getLoadingLiveData was not read above, so it is fetched and
        // re-registered here before being negated.
        if ((dirtyFlags & 0x5000L) != 0) {
            if (viewModel != null) {
                viewModelEnabled = viewModel.getLoadingLiveData();
            }
            updateLiveDataRegistration(0, viewModelEnabled);
            if (viewModelEnabled != null) {
                viewModelEnabledGetValue = (Boolean) viewModelEnabled.getValue();
            }
            viewModelEnabledNegated = !safeUnbox(viewModelEnabledGetValue);
        } else {
            viewModelEnabledNegated = false;
        }
        long verifyingFlags = dirtyFlags & 0x189L;
        // The primary button is enabled only when getCtaEnabledLiveData is true and
        // getLoadingLiveData is not true. Example: cta true and loading false gives enabled;
        // loading true gives disabled.
        boolean primaryButtonEnabled = verifyingFlags != 0 && viewModelVerifyingValue ? viewModelEnabledNegated : false;
        long canResendFlags = dirtyFlags & 0x1a1L;
        if (canResendFlags != 0 && viewModelCanResendValue) {
            // The secondary button follows the same rule, using getCtaSecondaryEnabledLiveData in
            // place of the cta value.
            secondaryButtonEnabled = viewModelEnabledNegated;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // api target 1

            ButtonBindingAdapter.setLoading(this.primaryButton, viewModelEnabledGetValue);
        }
        if (verifyingFlags != 0) {
            this.primaryButton.setEnabled(primaryButtonEnabled);
        }
        if (canResendFlags != 0) {
            this.secondaryButton.setEnabled(secondaryButtonEnabled);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // Passes the countdown value to the chip; it is null when the view model or its
            // countdown LiveData is missing.
            TextViewBindings.setCountText(this.chip, viewModelTimerGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // Receives the send-error state (a rejected code), which is false when the view model
            // or its value is absent.
            CodeInputViews.setCodeError(this.codeInput, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // stops the inverse listener from feeding the same value straight back.
            TextViewBindingAdapter.setText(this.codeInput, viewModelSmsCodeGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // Attached only on a full invalidate, so the watcher is installed once and is not
            // re-added on later rebinds.
            TextViewBindingAdapter.setTextWatcher(this.codeInput, null, null, null, callback);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        // Runs the overlay's own pending bindings after this layout's views are updated.
        executeBindingsOn(this.ctaDummy);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
