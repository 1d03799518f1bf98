/*
 * Connects a password-reset layout to a PasswordResetViewModel through Android data binding. The
 * model exposes two LiveData flags and two text ObservableFields, and changes in these or in the
 * included overlay binding arrive through onFieldChange. That method sets one bit per source in
 * dirtyFlags, and setViewModel and invalidateAll set bits of their own. executeBindings then takes
 * and clears those bits and refreshes only the views whose inputs changed. Two
 * InverseBindingListeners copy typed text back into the model. The included title and overlay
 * bindings are refreshed, invalidated and given the lifecycle owner together with this binding.
 */
package app.ui.binding5;

import app.ui.binding3.ImageCardBinding;
import app.ui.binding3.OverlayBinding;
import app.layouts.LayoutIds;
import app.auth.inject.IntConstants;
import app.auth.inject.ViewIds;
import app.auth.passwordreset.PasswordResetViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.buttons.ButtonBindingAdapter;
import strings.StringRes;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class FormBindingImpl extends FormBinding2 {

    /**
     * Describes two included layouts within 13 slots. The view in slot 1 includes the overlay
     * layout, whose binding lands in slot 7, and the view in slot 2 includes the title layout,
     * whose binding lands in slot 6.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[] {"cell__cta_dummy"}, new int[] {7}, new int[] {LayoutIds.cell__cta_dummy});
        sIncludes.setIncludes(2, new String[] {"cell__title"}, new int[] {6}, new int[] {LayoutIds.cell__title});
        // Views that are found by id go to slots 8 to 12. The private constructor casts every slot
        // by this position, so the numbers must stay in step with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.endGuideline, 9);
        sViewsWithIds.put(ViewIds.startGuideline, 10);
        sViewsWithIds.put(ViewIds.emailLayout, 11);
        sViewsWithIds.put(ViewIds.passwordLayout, 12);
    }

    /**
     * The outermost FrameLayout, taken from slot 0. It is kept privately because the base class
     * declares no field for it.
     */
    @NonNull
    private final FrameLayout rootFrame2;
    /**
     * The included title binding. executeBindings sets its note text only during a full refresh.
     */
    @Nullable
    private final ImageCardBinding titleCell;
    /**
     * Carries edits back to the model. The text of emailInput is written into
     * getPasswordObservable, which is the same field executeBindings shows in emailInput. Nothing
     * is written when either the model or that field is null.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            PasswordResetViewModel viewModel = FormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> passwordObservable = viewModel.getPasswordObservable();
                if (passwordObservable != null) {
                    passwordObservable.set(text);
                }
            }
        }
    };
    /**
     * Same two-way path for passwordInput, writing into getConfirmPasswordObservable, which
     * executeBindings shows in that field.
     */
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            PasswordResetViewModel viewModel = FormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> passwordObservable = viewModel.getConfirmPasswordObservable();
                if (passwordObservable != null) {
                    passwordObservable.set(text);
                }
            }
        }
    };
    /**
     * Pending-work bits, always accessed under synchronized(this). Bit 1 is the sending flag, 2
     * the CTA-enabled flag, 4 the confirm-password text, 8 the password text, 16 the overlay
     * binding, 32 a new view model and 64 a full refresh. Bits 128 and 256 appear only in the
     * local copy inside executeBindings.
     */
    private long dirtyFlags;

    public FormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns the 13-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View view, @NonNull Object[] objectArray) {
        // The count 5 matches registration indexes 0 to 4 in onFieldChange. The casts rely on the
        // slot layout set up by sIncludes and sViewsWithIds.
        super(bindingComponent, view, 5, (ConstraintLayout) objectArray[1], (MaterialButton) objectArray[5],
            (TextInputEditText) objectArray[3], (TextInputEditText) objectArray[4],
            (Guideline) objectArray[10], (Guideline) objectArray[9],
            (OverlayBinding) objectArray[7], (TextInputLayout) objectArray[11],
            (TextInputLayout) objectArray[12], (FrameLayout) objectArray[2], (Toolbar) objectArray[8]);
        // invalidateAll overwrites this value at the end of the constructor.
        dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        root.setTag(null);
        submitButton.setTag(null);
        emailInput.setTag(null);
        passwordInput.setTag(null);
        // Registers the included binding as a child of this one, so its changes are tied to this
        // binding.
        setContainedBinding(ctaCell);
        rootFrame.setTag(null);
        rootFrame2 = (FrameLayout) objectArray[0];
        rootFrame2.setTag(null);
        titleCell = (ImageCardBinding) objectArray[6];
        setContainedBinding(titleCell);
        setRootTag(view);
        // Sets dirtyFlags to the full-refresh bit and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Like the four handlers after it, this reacts only to a whole-object change
     * (IntConstants._all) and then ORs its own bit into dirtyFlags. Returning true tells
     * ViewDataBinding to schedule a rebind, while any other field id is ignored.
     */
    private boolean onCtaCellChanged(OverlayBinding ctaCellBinding, int i) {
        if (i == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeOptionalState(LiveData<Boolean> liveData, int i) {
        if (i == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeErrorState(LiveData<Boolean> liveData, int i) {
        if (i == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangePasswordText(ObservableField<String> observable, int fieldId) {
        boolean localVariable;
        if (fieldId == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            localVariable = true;
        } else {
            localVariable = false;
        }
        return localVariable;
    }

    private boolean onChangeEmailText(ObservableField<String> observable, int fieldId) {
        boolean localVariable;
        if (fieldId == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            localVariable = true;
        } else {
            localVariable = false;
        }
        return localVariable;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        boolean localVariable;
        switch (index) {
            case 0:
                localVariable = onChangeErrorState((LiveData<Boolean>) object, fieldId);
                break;
            case 1:
                localVariable = onChangeOptionalState((LiveData<Boolean>) object, fieldId);
                break;
            case 2:
                localVariable = onChangeEmailText((ObservableField<String>) object, fieldId);
                break;
            case 3:
                localVariable = onChangePasswordText((ObservableField<String>) object, fieldId);
                break;
            case 4:
                localVariable = onCtaCellChanged((OverlayBinding) object, fieldId);
                break;
            default:
                localVariable = false;
                break;
        }
        return localVariable;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleCell.setLifecycleOwner(lifecycleOwner);
        ctaCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object object) {
        boolean localVariable = true;
        if (IntConstants.viewModel == variableId) {
            setViewModel((PasswordResetViewModel) object);
        } else {
            localVariable = false;
        }
        return localVariable;
    }

    @Override
    public void setViewModel(@Nullable PasswordResetViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long local;
        // Copies and clears the flags under the lock. A change that arrives during the pass sets
        // fresh bits, and those trigger another pass.
        synchronized (this) {
            local = dirtyFlags;
            dirtyFlags = 0L;
        }
        final PasswordResetViewModel viewModel = this.viewModel;
        boolean b8 = false;
        LiveData<Boolean> optionalState;
        boolean errorStateValue;
        String passText;
        String confirmText;
        Boolean loading;
        // 0x6F covers every bit except 16. A change in the overlay alone skips straight to
        // refreshing the included bindings.
        if ((local & 0x6FL) != 0L) {
            if ((local & 0x61L) != 0L) {
                if (viewModel != null) {
                    optionalState = viewModel.getSendingLiveDataState();
                } else {
                    optionalState = null;
                }
                // Re-registering swaps observation to the current LiveData, or drops it when that
                // is null. After the view model is replaced, slot 0 no longer follows the old
                // model.
                updateLiveDataRegistration(0, optionalState);
                if (optionalState != null) {
                    loading = optionalState.getValue();
                } else {
                    loading = null;
                }
            } else {
                optionalState = null;
                loading = null;
            }
            final long localFl = local & 0x63L;
            if (localFl != 0L) {
                LiveData<Boolean> errorState;
                if (viewModel != null) {
                    errorState = viewModel.getCtaEnabledLiveData();
                } else {
                    errorState = null;
                }
                updateLiveDataRegistration(1, errorState);
                // safeUnbox turns a missing Boolean into false, so an unset CTA flag counts as
                // disabled.
                errorStateValue = ViewDataBinding.safeUnbox(errorState != null ? errorState.getValue() : null);
                // Bit 256 is added when the CTA flag is true and 128 when it is false. Only 256 is
                // read later, to decide whether the sending flag matters.
                if (localFl != 0L) {
                    if (errorStateValue) {
                        local |= 256L;
                    } else {
                        local |= 128L;
                    }
                }
            } else {
                errorStateValue = false;
            }
            if ((local & 0x64L) != 0L) {
                ObservableField<String> confirmPasswordObservable;
                if (viewModel != null) {
                    confirmPasswordObservable = viewModel.getConfirmPasswordObservable();
                } else {
                    confirmPasswordObservable = null;
                }
                updateRegistration(2, confirmPasswordObservable);
                if (confirmPasswordObservable != null) {
                    confirmText = confirmPasswordObservable.get();
                } else {
                    confirmText = null;
                }
            } else {
                confirmText = null;
            }
            if ((local & 0x68L) != 0L) {
                ObservableField<String> passwordObservable;
                if (viewModel != null) {
                    passwordObservable = viewModel.getPasswordObservable();
                } else {
                    passwordObservable = null;
                }
                updateRegistration(3, passwordObservable);
                if (passwordObservable != null) {
                    passText = passwordObservable.get();
                } else {
                    passText = null;
                }
            } else {
                passText = null;
            }
        } else {
            errorStateValue = false;
            optionalState = null;
            confirmText = null;
            passText = null;
            loading = null;
        }
        boolean enabledBool;
        // The sending flag is re-read here because only bit 2 may have changed, which leaves
        // loading null from the branch above. For example, CTA true and sending false gives true,
        // while CTA true and sending true gives false.
        if ((local & 0x100L) != 0L) {
            if (viewModel != null) {
                optionalState = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, optionalState);
            if (optionalState != null) {
                loading = optionalState.getValue();
            }
            enabledBool = !ViewDataBinding.safeUnbox(loading);
        } else {
            enabledBool = false;
        }
        final long localFl = local & 0x63L;
        // The submit button is enabled only when the CTA flag is true and nothing is being sent.
        // When CTA is false, b8 stays false.
        if ((localFl != 0L) && errorStateValue) {
            b8 = enabledBool;
        }
        if ((local & 0x61L) != 0L) {
            // The raw sending value is passed through and may be null.
            ButtonBindingAdapter.setLoading(submitButton, loading);
        }
        if (localFl != 0L) {
            submitButton.setEnabled(b8);
        }
        if ((local & 0x68L) != 0L) {
            // emailInput displays the password observable, the same field that emailWatcher writes
            // to.
            TextViewBindingAdapter.setText(emailInput, passText);
        }
        if ((local & 0x40L) != 0L) {
            // Bit 64 comes only from invalidateAll, so the watchers and the title note are
            // installed once per full refresh rather than on every model change.
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailWatcher);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordWatcher);
            titleCell.setNote(getRoot().getResources().getString(StringRes.resetPasswordNote));
        }
        if ((local & 0x64L) != 0L) {
            TextViewBindingAdapter.setText(passwordInput, confirmText);
        }
        // Runs any pending work of the included bindings within this same pass.
        ViewDataBinding.executeBindingsOn(titleCell);
        ViewDataBinding.executeBindingsOn(ctaCell);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (titleCell.hasPendingBindings()) {
            return true;
        }
        if (ctaCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces all other bits with 64. This loses nothing, because 64 lies
            // inside every mask executeBindings checks, so every value is refreshed.
            dirtyFlags = 64L;
        }
        titleCell.invalidateAll();
        ctaCell.invalidateAll();
        requestRebind();
    }
}
