/*
 * Binds the cash advance form to an AskCashAdvanceViewModel with Android data binding. Bits in
 * mDirtyFlags record what changed. setViewModel, invalidateAll and onFieldChange set them, and
 * requestRebind schedules a pass. executeBindings then snapshots the bits and updates only the
 * views whose inputs changed. Two LiveData values, the amount ObservableField and the included
 * info cell are watched through local field slots 0 to 3. Typing in the amount field flows back to
 * amountSubject through an inverse listener.
 */
package app.databinding.form;

import app.layouts.LayoutIds;
import app.res.drawables.DrawableResources;
import app.res.strings.StringRes;
import app.auth.inject.IntConstants;
import app.resources.ViewIds;
import app.ui.binding3.CardItemBaseBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.soldania.core.data.model.ImageData;
import com.soldania.core.data.model.finance.cashadvance.CashAdvancePage;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.VisibilityBindings;
import ui.cashadvance.AskCashAdvanceViewModel;

public class FormBindingImpl extends AbstractFormBinding {
    /**
     * There are eleven binding slots. View slot 1 includes the cell__bloc_info layout, whose
     * binding lands in slot 7 and becomes infoCell.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    private static final SparseIntArray sViewsWithIds;
    /**
     * This is the inverse half of the two-way amount binding. It is attached to amountInput on the
     * full binding pass.
     */
    private InverseBindingListener amountInputandroidTextAttrChanged;
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ProgressBar mboundView6;
    /**
     * Bit meanings: 1 is the sending-state LiveData, 2 the CTA-enabled LiveData, 4 the info cell,
     * 8 the amount field, 16 the view model and 32 a full invalidate. Bits 64 and 128 record which
     * sending branch was taken.
     */
    private long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"cell__bloc_info"}, new int[]{7}, new int[]{LayoutIds.cell__bloc_info});
        // These views are found by id rather than by binding tag: toolbar in slot 8, end guideline
        // in 9, start guideline in 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.guidelineEnd, 9);
        sViewsWithIds.put(ViewIds.guidelineStart, 10);
    }

    public FormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills an 11-entry array indexed by the slot
        // numbers above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are 2 subtitleText, 3 amountInput, 4 titleText, 5 submitButton, 7 infoCell, 8
        // toolbar, 9 and 10 guidelines. A localFieldCount of 4 covers the watched slots 0 to 3.
        super(bindingComponent, root, 4, (MaterialButton) bindings[5], (EditText) bindings[3], (Guideline) bindings[10], (Guideline) bindings[9], (CardItemBaseBinding) bindings[7], (TextView) bindings[4], (TextView) bindings[2], (Toolbar) bindings[8]);
        this.amountInputandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Runs after each text change in amountInput. If the view model or its
                // amountSubject is null, the edit is dropped.
                String text = TextViewBindingAdapter.getTextString(FormBindingImpl.this.amountInput);
                AskCashAdvanceViewModel askCashAdvanceViewModel = FormBindingImpl.this.viewModel;
                if (askCashAdvanceViewModel != null) {
                    ObservableField<String> amountSubject = askCashAdvanceViewModel.getAmountSubject();
                    if (amountSubject != null) {
                        amountSubject.set(text);
                    }
                }
            }
        };
        this.mDirtyFlags = -1L;
        // Tags are cleared once mapBindings has located the views.
        this.submitButton.setTag((Object) null);
        this.amountInput.setTag((Object) null);
        // Links infoCell to this binding as its container.
        setContainedBinding(this.infoCell);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView6 = (ProgressBar) bindings[6];
        this.mboundView6.setTag((Object) null);
        setRootTag(root);
        // Starts with the full-invalidate bit, so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 32 is part of every mask in executeBindings, so it
            // alone rebinds all views.
            this.mDirtyFlags = 32L;
        }
        // Cascades to the included cell so it also rebinds fully.
        this.infoCell.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending if any own bit is set or the included cell has work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.infoCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable id is handled, and false tells the caller the id is not a
        // variable here. A value of another type fails the cast.
        if (IntConstants.viewModel != variableId) {
            return false;
        }
        setViewModel((AskCashAdvanceViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(AskCashAdvanceViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 16 is in masks 48, 49, 50 and 56, so a new view model refreshes every view that
            // reads from it.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData inside the included cell observes with the same owner.
        this.infoCell.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field slot: 0 is the sending-state LiveData, 1 the CTA-enabled LiveData,
        // 2 the info cell and 3 amountSubject. Any other slot asks for no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeViewModelField((ObservableField<String>) object, fieldId);
                }
                return onChangeInfoCell((CardItemBaseBinding) object, fieldId);
            }
            return onChangeTitleField((LiveData<Boolean>) object, fieldId);
        }
        return onChangeSubtitleField((LiveData<Boolean>) object, fieldId);
    }

    private boolean onChangeSubtitleField(LiveData<Boolean> subtitle, int fieldId) {
        // Only a whole-object change (_all) marks the slot dirty. Returning true asks the base
        // class to schedule a rebind.
        if (fieldId != IntConstants._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 drives the button label and the progress bar (mask 49).
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeTitleField(LiveData<Boolean> title, int fieldId) {
        if (fieldId != IntConstants._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 drives the submit button's enabled state (mask 50).
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeInfoCell(CardItemBaseBinding infoCell, int fieldId) {
        if (fieldId != IntConstants._all) {
            return false;
        }
        synchronized (this) {
            // Bit 4 is in no mask below. The included cell rebinds through executeBindingsOn.
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeViewModelField(ObservableField<String> amountSubject, int fieldId) {
        if (fieldId != IntConstants._all) {
            return false;
        }
        synchronized (this) {
            // Bit 8 refreshes the amount text (mask 56).
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. Changes that arrive while views update set fresh bits
        // for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AskCashAdvanceViewModel askCashAdvanceViewModel = this.viewModel;
        // The icon resource is resolved only on a full pass. Otherwise it is null and not applied.
        ImageData imageData = (dirtyFlags & 32) != 0 ? ImageData.fromResourceId(DrawableResources.infoCellIcon) : null;
        String cashAdvanceText;
        String amount;
        String buttonText;
        boolean buttonEnabled;
        Boolean subtitleValue;
        String currencySymbol;
        String summary;
        // 59 is 32|16|8|2|1, meaning any input except the info cell. Example: if only the CTA
        // LiveData changed, flags are 2. Then only the 50 branch reads the view model, and only
        // setEnabled runs below.
        if ((59 & dirtyFlags) != 0) {
            // 48 is 32|16: the view model was replaced or this is a full pass, so its plain
            // getters are read again.
            if ((dirtyFlags & 48) != 0) {
                CashAdvancePage cashAdvancePage;
                if (askCashAdvanceViewModel != null) {
                    currencySymbol = askCashAdvanceViewModel.getCurrencySymbol();
                    cashAdvanceText = askCashAdvanceViewModel.getCashAdvanceText();
                    cashAdvancePage = askCashAdvanceViewModel.getCashAdvancePage();
                } else {
                    currencySymbol = null;
                    cashAdvanceText = null;
                    cashAdvancePage = null;
                }
                // This is the page's tooltip confirmation, or null when the view model or its page
                // is null.
                summary = cashAdvancePage != null ? cashAdvancePage.getTooltipConfirmation() : null;
            } else {
                currencySymbol = null;
                cashAdvanceText = null;
                summary = null;
            }
            long subtitleDirty = dirtyFlags & 49;
            if (subtitleDirty != 0) {
                LiveData<Boolean> subtitle = askCashAdvanceViewModel != null ? askCashAdvanceViewModel.getSendingLiveDataState() : null;
                // Watches the current view model's LiveData in slot 0. A later value calls
                // onFieldChange(0), which sets bit 1.
                updateLiveDataRegistration(0, subtitle);
                subtitleValue = subtitle != null ? subtitle.getValue() : null;
                // safeUnbox turns a null LiveData value into false.
                boolean subtitleSet = ViewDataBinding.safeUnbox(subtitleValue);
                if (subtitleDirty != 0) {
                    dirtyFlags |= subtitleSet ? 128L : 64L;
                }
                // The button only shows its label while the flag is off
                if (subtitleSet) {
                    buttonText = null;
                } else {
                    buttonText = this.submitButton.getResources().getString(StringRes.submitLabel);
                }
            } else {
                buttonText = null;
                subtitleValue = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<Boolean> title = askCashAdvanceViewModel != null ? askCashAdvanceViewModel.getCtaEnabledLiveData() : null;
                updateLiveDataRegistration(1, title);
                // A missing view model, LiveData or value leaves the button disabled.
                buttonEnabled = ViewDataBinding.safeUnbox(title != null ? title.getValue() : null);
            } else {
                buttonEnabled = false;
            }
            if ((dirtyFlags & 56) != 0) {
                ObservableField<String> amountSubject = askCashAdvanceViewModel != null ? askCashAdvanceViewModel.getAmountSubject() : null;
                // Slot 3 watches amountSubject, so a set() from the inverse listener or from the
                // view model sets bit 8.
                updateRegistration(3, amountSubject);
                if (amountSubject != null) {
                    amount = amountSubject.get();
                } else {
                    amount = null;
                }
            } else {
                amount = null;
            }
        } else {
            // Reached when only bit 4 is set. No view below changes, and only the included cell
            // rebinds.
            amount = null;
            buttonText = null;
            currencySymbol = null;
            subtitleValue = null;
            cashAdvanceText = null;
            summary = null;
            buttonEnabled = false;
        }
        if ((50 & dirtyFlags) != 0) {
            this.submitButton.setEnabled(buttonEnabled);
        }
        if ((dirtyFlags & 49) != 0) {
            // The label and the progress bar read the same sending state, so they update together.
            TextViewBindingAdapter.setText(this.submitButton, buttonText);
            VisibilityBindings.setVisible(this.mboundView6, subtitleValue);
        }
        if ((dirtyFlags & 56) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the view already shows. This
            // keeps the typed value, echoed back by amountSubject, from resetting the input.
            TextViewBindingAdapter.setText(this.amountInput, amount);
        }
        if ((dirtyFlags & 32) != 0) {
            // Attached on the full pass only, so user edits reach amountSubject through the
            // inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountInputandroidTextAttrChanged);
            this.infoCell.setEnabled(true);
            this.infoCell.setImage(imageData);
        }
        if ((dirtyFlags & 48) != 0) {
            this.infoCell.setSummary(summary);
            // titleText shows the currency symbol and subtitleText shows the cash advance text.
            TextViewBindingAdapter.setText(this.titleText, currencySymbol);
            TextViewBindingAdapter.setText(this.subtitleText, cashAdvanceText);
        }
        // Runs the included cell's pending bindings on every pass, after this binding's own views.
        ViewDataBinding.executeBindingsOn(this.infoCell);
    }
}
