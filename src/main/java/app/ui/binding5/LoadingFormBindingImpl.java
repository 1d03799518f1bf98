/*
 * Connects a referral layout to a ReferralViewModel through Android data binding. The model's
 * sending flag, CTA-enabled flag and text ObservableField report changes through onFieldChange,
 * which sets one bit each in dirtyFlags. setViewModel and invalidateAll also set bits.
 * executeBindings takes and clears the bits and updates only the affected views, while
 * emailWatcher copies typed text back into the model's text field. The layout includes no nested
 * bindings, so the pending state lives entirely in dirtyFlags.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.referral2.ReferralViewModel;
import app.auth.inject.IntConstants;
import app.auth.inject.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.VisibilityBindings;
import ui.binding2.ToolbarBindings;
import strings.StringRes;

public class LoadingFormBindingImpl extends LoadingFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        // Views found by id go to slots 6 to 9. The private constructor casts every slot of the
        // 10-slot array by position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.endGuideline, 6);
        sViewsWithIds.put(ViewIds.startGuideline, 7);
        sViewsWithIds.put(ViewIds.messageView, 8);
        sViewsWithIds.put(ViewIds.inputLayout, 9);
    }

    /**
     * The outermost layout from slot 0, kept privately because the base class declares no field
     * for it.
     */
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Taken from slot 4. Its visibility follows the sending flag.
     */
    @NonNull
    private final ProgressBar progressBar;
    /**
     * Writes the text of emailInput into the model's getLoading field, the same field
     * executeBindings shows in emailInput. Nothing is written when either the model or that field
     * is null.
     */
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(emailInput);
            ReferralViewModel viewModel = LoadingFormBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> observable = viewModel.getLoading();
                if (observable != null) {
                    observable.set(text);
                }
            }
        }
    };
    /**
     * Pending-work bits, always accessed under synchronized(this). Bit 1 is the sending flag, 2
     * the text field, 4 the CTA-enabled flag, 8 a new view model and 16 a full refresh.
     */
    private long dirtyFlags;

    public LoadingFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private LoadingFormBindingImpl(DataBindingComponent bindingComponent, View view, @NonNull Object[] objectArray) {
        // The count 3 matches registration indexes 0 to 2 in onFieldChange.
        super(bindingComponent, view, 3, (MaterialButton) objectArray[5], (MaterialButton) objectArray[3],
            (TextInputEditText) objectArray[2], (Guideline) objectArray[7], (Guideline) objectArray[6],
            (TextInputLayout) objectArray[9], (TextView) objectArray[8],
            (Toolbar) objectArray[1]);
        // invalidateAll overwrites this value at the end of the constructor.
        dirtyFlags = -1L;
        submitButton.setTag(null);
        cancelButton.setTag(null);
        emailInput.setTag(null);
        rootFrame = (FrameLayout) objectArray[0];
        rootFrame.setTag(null);
        progressBar = (ProgressBar) objectArray[4];
        progressBar.setTag(null);
        toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Like the other two handlers, this reacts only to a whole-object change and then ORs its bit
     * into dirtyFlags. Returning true schedules a rebind.
     */
    private boolean onChangeMessageText(ObservableField<String> observable, int fieldId) {
        boolean localVariable;
        if (fieldId == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            localVariable = true;
        } else {
            localVariable = false;
        }
        return localVariable;
    }

    private boolean onChangeLoadingState(LiveData<Boolean> liveData, int fieldId) {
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

    private boolean onChangeEnabledState(LiveData<Boolean> liveData, int fieldId) {
        boolean localVariable;
        if (fieldId == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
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
                localVariable = onChangeEnabledState((LiveData<Boolean>) object, fieldId);
                break;
            case 1:
                localVariable = onChangeMessageText((ObservableField<String>) object, fieldId);
                break;
            case 2:
                localVariable = onChangeLoadingState((LiveData<Boolean>) object, fieldId);
                break;
            default:
                localVariable = false;
                break;
        }
        return localVariable;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean localVariable = true;
        if (IntConstants.viewModel == variableId) {
            setViewModel((ReferralViewModel) object);
        } else {
            localVariable = false;
        }
        return localVariable;
    }

    @Override
    public void setViewModel(@Nullable ReferralViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long local;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change that arrives mid-pass
            // triggers another pass.
            local = dirtyFlags;
            dirtyFlags = 0L;
        }
        final ReferralViewModel viewModel = this.viewModel;
        boolean flBool;
        boolean joinInversedBool;
        Boolean visibilityValue;
        String cancelText;
        String emailText;
        if ((local & 0x1FL) != 0L) {
            // The sending flag drives three views. When it is true, submit is disabled, the cancel
            // text is null and the progress bar gets true. When it is false, submit is enabled and
            // the cancel button shows the cancel label.
            final long localFl = local & 0x19L;
            if (localFl != 0L) {
                LiveData<Boolean> submitEnabledState;
                if (viewModel != null) {
                    submitEnabledState = viewModel.getSendingLiveDataState();
                } else {
                    submitEnabledState = null;
                }
                updateLiveDataRegistration(0, submitEnabledState);
                if (submitEnabledState != null) {
                    visibilityValue = submitEnabledState.getValue();
                } else {
                    visibilityValue = null;
                }
                // safeUnbox treats a missing Boolean as false, which counts as not sending.
                final boolean data = ViewDataBinding.safeUnbox(visibilityValue);
                if (localFl != 0L) {
                    if (data) {
                        local |= 64L;
                    } else {
                        local |= 32L;
                    }
                }
                if (data) {
                    cancelText = null;
                } else {
                    cancelText = cancelButton.getResources().getString(StringRes.cancelLabel);
                }
                flBool = !data;
            } else {
                flBool = false;
                visibilityValue = null;
                cancelText = null;
            }
            if ((local & 0x1AL) != 0L) {
                ObservableField<String> loading;
                if (viewModel != null) {
                    loading = viewModel.getLoading();
                } else {
                    loading = null;
                }
                // Re-registering moves observation of slot 1 to the current model's field, or
                // drops it when that field is null.
                updateRegistration(1, loading);
                if (loading != null) {
                    emailText = loading.get();
                } else {
                    emailText = null;
                }
            } else {
                emailText = null;
            }
            if ((local & 0x1CL) != 0L) {
                LiveData<Boolean> sendingState;
                if (viewModel != null) {
                    sendingState = viewModel.getCtaEnabledLiveData();
                } else {
                    sendingState = null;
                }
                updateLiveDataRegistration(2, sendingState);
                // A missing value unboxes to false, which leaves the cancel button disabled.
                joinInversedBool = ViewDataBinding.safeUnbox((sendingState != null) ? sendingState.getValue() : null);
            } else {
                joinInversedBool = false;
            }
        } else {
            flBool = false;
            joinInversedBool = false;
            visibilityValue = null;
            cancelText = null;
            emailText = null;
        }
        if ((local & 0x19L) != 0L) {
            submitButton.setEnabled(flBool);
            TextViewBindingAdapter.setText(cancelButton, cancelText);
            // The progress bar receives the raw flag, which may be null.
            VisibilityBindings.setVisible(progressBar, visibilityValue);
        }
        if ((local & 0x1CL) != 0L) {
            // The cancel button is enabled only while the CTA flag is true.
            cancelButton.setEnabled(joinInversedBool);
        }
        if ((local & 0x1AL) != 0L) {
            TextViewBindingAdapter.setText(emailInput, emailText);
        }
        if ((local & 0x10L) != 0L) {
            // Bit 16 comes only from invalidateAll, so the watcher and the toolbar title are set
            // once per full refresh.
            TextViewBindingAdapter.setTextWatcher(emailInput, null, null, null, emailWatcher);
            final Toolbar toolbar = this.toolbar;
            ToolbarBindings.setTitleText(toolbar, toolbar.getResources().getString(StringRes.referralTitle));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 lies inside every mask executeBindings checks, so assigning it alone
            // refreshes every view.
            dirtyFlags = 16L;
        }
        requestRebind();
    }
}
