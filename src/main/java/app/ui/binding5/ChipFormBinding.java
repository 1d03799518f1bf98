/*
 * Binds a form screen to a ResetPasswordViewModel: the submit button's loading and enabled state,
 * a chip fed by a cooldown LiveData, and a text input kept in two-way sync with the model's email
 * ObservableField, plus title strings and three included child bindings. Setters and observer
 * callbacks only raise bits in dirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits, re-subscribes the observed LiveData and field by slot, and writes only
 * the views whose mask matched. The included bindings are invalidated, queried, given the
 * lifecycle owner and executed together with this one.
 */
package app.ui.binding5;

import app.auth.inject.IntConstants;
import app.auth.inject.ProfileViewModel;
import app.auth.inject.ViewIds;
import app.auth.resetpassword.ResetPasswordViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.layouts.LayoutIds;
import app.res.StringRes;
import ui.binding2.TextViewBindings;
import app.ui.binding3.CardItemBaseBinding;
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
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ChipFormBinding extends ChipFormBaseBinding {
    /**
     * Records which of the 13 bindings-array slots are filled by inflated include layouts, keyed
     * by the slot of the view that hosts them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;
    /**
     * Outermost layout view (slot 0), distinct from the inherited frameRoot that comes from slot
     * 2.
     */
    private final FrameLayout frameRoot2;
    /**
     * Title include from slot 6; only this class sets its strings and runs its passes.
     */
    private final ImageCardBinding titleCell;
    /**
     * Inverse half of the two-way text binding: on each edit it copies the input's string into the
     * model's email ObservableField. A null model, auth holder or field stops it silently, so text
     * typed before a model is set is not stored anywhere.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String phoneNumber = TextViewBindingAdapter.getTextString(inputField);
            ResetPasswordViewModel viewModel = model;
            if (viewModel != null) {
                ProfileViewModel authDataHolder = viewModel.getAuthDataHolder();
                if (authDataHolder == null) return;
                ObservableField field = authDataHolder.getEmailField();
                if (field == null) return;
                // Setting the field fires its slot 4 observer, which raises 0x10 and leads to a
                // pass that writes the text back into the input through setText.
                field.set(phoneNumber);
            }
        }
    };
    /**
     * Bits are 0x1 sending state (slot 0), 0x2 cooldown (slot 1), 0x4 CTA-enabled state (slot 2),
     * 0x8 bloc info include (slot 3), 0x10 email field (slot 4), 0x20 CTA include (slot 5), 0x40
     * model replaced and 0x80 full invalidate. 0x100 and 0x200 are set only on the local copy
     * inside executeBindings to mark a branch. The constructor's invalidateAll replaces the -1
     * start value with 0x80.
     */
    private long dirtyFlags = -1L;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(13);
        // Slot 1, the ConstraintLayout, hosts two includes placed in slots 7 and 8, and slot 2,
        // the inner FrameLayout, hosts the title include in slot 6. The constructor casts exactly
        // those slots to the matching binding types.
        INCLUDES.setIncludes(1,
                new String[]{"cell__bloc_info", "cell__cta_dummy"}, new int[]{7, 8}, new int[]{LayoutIds.cell__bloc_info, LayoutIds.cell__cta_dummy});
        INCLUDES.setIncludes(2,
                new String[]{"cell__title"}, new int[]{6}, new int[]{LayoutIds.cell__title});
        // Views found by id rather than by binding tag land in slots 9 to 12, which the
        // constructor casts to Toolbar, the end and start guidelines and TextInputLayout.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(ViewIds.toolbar, 9);
        VIEW_ID_MAP.put(ViewIds.endGuideline, 10);
        VIEW_ID_MAP.put(ViewIds.startGuideline, 11);
        VIEW_ID_MAP.put(ViewIds.inputLayout, 12);
    }

    /**
     * mapBindings walks root and fills a 13-entry array from binding tags, INCLUDES and
     * VIEW_ID_MAP; the private constructor unpacks it.
     */
    public ChipFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
    }

    private ChipFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots (0 to 5) that onFieldChange dispatches on. The array
        // indexes cast here must agree with the static block: 1 root layout, 4 button, 5 chip, 3
        // input, 11 and 10 guidelines, 7 and 8 includes, 12 input layout, 2 frame, 9 toolbar.
        super(bindingComponent, root, 6
                , (ConstraintLayout) bindings[1]
                , (MaterialButton) bindings[4]
                , (Chip) bindings[5]
                , (TextInputEditText) bindings[3]
                , (Guideline) bindings[11]
                , (Guideline) bindings[10]
                , (CardItemBaseBinding) bindings[7]
                , (OverlayBinding) bindings[8]
                , (TextInputLayout) bindings[12]
                , (FrameLayout) bindings[2]
                , (Toolbar) bindings[9]
        );
        // Clears the lookup tags on views now held in fields.
        this.rootLayout.setTag(null);
        this.submitButton.setTag(null);
        this.chipView.setTag(null);
        this.inputField.setTag(null);
        // Links each include as a child binding of this one.
        setContainedBinding(this.blocInfoCell);
        setContainedBinding(this.ctaCell);
        this.frameRoot.setTag(null);
        this.frameRoot2 = (FrameLayout) bindings[0];
        this.frameRoot2.setTag(null);
        this.titleCell = (ImageCardBinding) bindings[6];
        setContainedBinding(this.titleCell);
        // Attaches this binding to root, then invalidateAll schedules the first full pass through
        // bit 0x80.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Overwrites rather than ORs the flags, because 0x80 is in every mask executeBindings tests
     * except the derived branch bit 0x200, so it already forces every read and view write. The
     * three includes are reset as well before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        titleCell.invalidateAll();
        blocInfoCell.invalidateAll();
        ctaCell.invalidateAll();
        requestRebind();
    }
    /**
     * True when this binding has any bit set or any of the three includes still has work; the lock
     * covers only the read of this object's own flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleCell.hasPendingBindings()) {
            return true;
        }
        if (blocInfoCell.hasPendingBindings()) {
            return true;
        }
        if (ctaCell.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Passes the same owner to each include so the LiveData they observe follows one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.titleCell.setLifecycleOwner(lifecycleOwner);
        this.blocInfoCell.setLifecycleOwner(lifecycleOwner);
        this.ctaCell.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Maps slot to bit: 0 gives 0x1, 1 gives 0x2, 2 gives 0x4, 3 gives 0x8, 4 gives 0x10 and 5
     * gives 0x20. Each handler reacts only to fieldId IntConstants._all and returns true to ask
     * for a rebind. Other property ids and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPrimaryStateChanged((LiveData) object, fieldId);
            case 1:
                return onTimestampChanged((LiveData) object, fieldId);
            case 2:
                return onSecondaryStateChanged((LiveData) object, fieldId);
            case 3:
                return onBlocInfoChanged((CardItemBaseBinding) object, fieldId);
            case 4:
                return onTextChanged((ObservableField) object, fieldId);
            case 5:
                return onCtaChanged((OverlayBinding) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onBlocInfoChanged(CardItemBaseBinding blocInfo, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTextChanged(ObservableField text, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondaryStateChanged(LiveData state, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onTimestampChanged(LiveData state, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPrimaryStateChanged(LiveData state, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onCtaChanged(OverlayBinding cta, int id) {
        if (id == IntConstants._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles only the IntConstants.viewModel id, returning false for any other id without side
     * effects. A non-null value that is not a ResetPasswordViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (IntConstants.viewModel == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model before raising 0x40, so the next pass, which reads model once into a local,
     * sees the new instance. Listeners of the viewModel property are notified before the rebind is
     * requested.
     */
    @Override
    public void setViewModel(ResetPasswordViewModel viewModel) {
        this.model = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(IntConstants.viewModel);
        super.requestRebind();
    }

    /**
     * Flags are copied and zeroed in one locked step, so bits raised while this pass runs stay set
     * for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean primaryState = false;
        LiveData secondaryState = null;
        LiveData timestampState = null;
        String text = null;
        boolean primaryState1 = false;
        ResetPasswordViewModel viewModel = (model);
        LiveData primaryState2 = null;
        Boolean nonNegativeValue = null;
        Long chipData = null;
        boolean inputText = false;
        LiveData primaryState3 = null;
        Boolean primaryStateValue = null;
        if ((dirtyFlags & 0xd7L) != 0) {
            // Text path (0xd0: invalidate, new model or field change). Slot 4 is re-registered
            // every time so a replaced model or auth holder moves the subscription; a missing link
            // registers null and leaves text null.
            if ((dirtyFlags & 0xd0L) != 0) {
                ProfileViewModel authDataHolder = null;
                if (viewModel != null) {
                    authDataHolder = viewModel.getAuthDataHolder();
                }
                ObservableField field = null;
                if (authDataHolder != null) {
                    field = authDataHolder.getEmailField();
                }
                updateRegistration(4, field);
                if (field != null) {
                    String textGet = (String) field.get();
                    text = textGet;
                }
            }
            // Sending state in slot 0 on 0xc1. Its Boolean feeds setLoading and stays null when
            // the LiveData or its value is null.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    primaryState2 = viewModel.getSendingLiveDataState();
                }
                updateLiveDataRegistration(0, primaryState2);
                if (primaryState2 != null) {

                    nonNegativeValue = (Boolean) primaryState2.getValue();
                }
            }
            // Cooldown LiveData in slot 1 on 0xc2; its Long, null included, goes straight to the
            // chip.
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    primaryState3 = viewModel.getCooldownLiveData();
                }
                updateLiveDataRegistration(1, primaryState3);
                if (primaryState3 != null) {

                    chipData = (Long) primaryState3.getValue();
                }
            }
            // 0xc5 covers both inputs of the enabled rule, so a change to either the CTA-enabled
            // LiveData (0x4) or the sending state (0x1) recomputes it. safeUnbox turns a null
            // Boolean into false.
            if ((dirtyFlags & 0xc5L) != 0) {
                if (viewModel != null) {
                    secondaryState = viewModel.getCtaEnabledLiveData();
                }
                updateLiveDataRegistration(2, secondaryState);
                if (secondaryState != null) {

                    primaryStateValue = (Boolean) secondaryState.getValue();
                }
                primaryState = inputText = ViewDataBinding.safeUnbox(primaryStateValue);
                // 0x200 marks the enabled branch, where the sending state must also be read; 0x100
                // marks the disabled branch, where the result is already false.
                if ((dirtyFlags & 0xc5L) != 0) {
                    if (inputText) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
            }
        }
        // Only in the enabled branch is the sending state re-read and re-registered in slot 0.
        // primaryState1 is its negation, so a null value counts as not sending and gives true.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                timestampState = viewModel.getSendingLiveDataState();
            }
            updateLiveDataRegistration(0, timestampState);
            if (timestampState != null) {

                nonNegativeValue = (Boolean) timestampState.getValue();
            }
            primaryState1 = !ViewDataBinding.safeUnbox(nonNegativeValue);
        }
        // The submit button is enabled only when submitting is allowed and nothing is loading
        if ((dirtyFlags & 0xc5L) != 0) {
            // Example: CTA enabled true with sending false gives inputText true; enabled true with
            // sending true gives false; enabled false keeps the false already copied from the
            // unboxed CTA value.
            if (primaryState) {
                inputText = primaryState1;
            }
        }
        // View writes use the same masks as the reads above, so a view whose inputs did not change
        // is not touched.
        if ((dirtyFlags & 0xc1L) != 0) {
            ButtonBindingAdapter.setLoading(this.submitButton, nonNegativeValue);
        }
        if ((dirtyFlags & 0xc5L) != 0) {
            this.submitButton.setEnabled(inputText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The raw cooldown Long, possibly null, is handed to TextViewBindings.setCountText,
            // which decides how it is shown.
            TextViewBindings.setCountText(this.chipView, chipData);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, (text));
        }
        // Runs only on a full invalidate: the watcher is attached once and the title strings are
        // loaded from resources, since neither depends on observed data.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
            this.titleCell.setSubtitle(this.getRoot().getResources().getString(StringRes.resetPasswordSubtitle));
            this.titleCell.setTitle(this.getRoot().getResources().getString(StringRes.resetPasswordTitle));
        }
        // The includes are executed after this binding's own views on every pass, flushing
        // whatever they have pending.
        executeBindingsOn(this.titleCell);
        executeBindingsOn(this.blocInfoCell);
        executeBindingsOn(this.ctaCell);
    }
}
