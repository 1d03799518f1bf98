/*
 * Binds a WeeklyTimesheetViewModel to a toolbar and an action button, using four LiveData values
 * from the model to drive the button's state adapter, its enabled flag, its label and the toolbar
 * title. Setting the item, or a change in any observed LiveData, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, re-registers
 * only the LiveData whose bits are set, and pushes values only to the views those bits affect. The
 * button's enabled state depends on two values, so its mask covers both bits.
 */
package app.databinding2;

import buttonbinding.ButtonBindingAdapter;
import app.prefs5.BindingIds;
import app.prefs5.NavigationDestinations;
import strings.StringRes;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ToolbarBindings;
import app.timesheet2.WeeklyTimesheetViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public class ButtonToolbarBinding extends ButtonListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the RecyclerView is looked up by id, into slot 3 of the bindings array that the private
     * constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootLayout;
    // Dirty bits: 1 = selected, 2 = enabled, 4 = title, 8 = visible, 16 = item, 32 = all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(NavigationDestinations.buttonListRecyclerView, 3);
    }

    public ButtonToolbarBinding(
            DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    /**
     * A notification with fieldId _all from the isDisputed LiveData sets bit 8, so the button
     * label is recomputed. Any other field id returns false and causes no rebind.
     */
    private boolean onChangeVisibleState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsSelectedState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is the
     * sending state, 1 is CTA enabled, 2 is the timesheet id and 3 is isDisputed. A true result
     * lets the base class request a rebind.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsSelectedState(
                        (LiveData) object,
                        fieldId);
            case 1:
                return onChangeEnabledState(
                        (LiveData) object,
                        fieldId);
            case 2:
                return onChangeTitleState(
                        (LiveData) object,
                        fieldId);
            case 3:
                return onChangeVisibleState(
                        (LiveData) object,
                        fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.item == variableId) {
            setItem((WeeklyTimesheetViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16, which every mask in executeBindings includes, so a new model re-reads and
     * re-registers all four LiveData values.
     */
    @Override
    public void setItem(
            WeeklyTimesheetViewModel item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyMask;
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyMask = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        WeeklyTimesheetViewModel viewModel = this.item;
        boolean targetState = false;
        String title;
        String label;
        boolean enabledValue;
        LiveData selectedState;
        Boolean selectedFlag;
        // 63 covers bits 1 through 32. Each mask below is the field's own bit plus item (16) and
        // all (32); for example, 49 = 32+16+1 for the sending state.
        if ((dirtyMask & 63) != 0) {
            if ((dirtyMask & 49) != 0) {
                if (viewModel != null) {
                    selectedState = viewModel.getSendingLiveDataState();
                } else {
                    selectedState = null;
                }
                updateLiveDataRegistration(0, selectedState);
                if (selectedState != null) {
                    selectedFlag = (Boolean) selectedState.getValue();
                } else {
                    selectedFlag = null;
                }
            } else {
                selectedState = null;
                selectedFlag = null;
            }
            // 51 = 32+16+2+1 adds bit 1 because the button's enabled state also depends on the
            // sending state.
            long enabledStateMask = dirtyMask & 51;
            if (enabledStateMask != 0) {
                LiveData enabledState =
                        viewModel != null ? viewModel.getCtaEnabledLiveData() : null;
                updateLiveDataRegistration(1, enabledState);
                enabledValue = ViewDataBinding.safeUnbox(enabledState != null ? (Boolean) enabledState.getValue() : null);
                if (enabledStateMask != 0) {
                    // Bit 512 records that the CTA is enabled and bit 256 that it is not. Only 512
                    // leads to reading the sending state further down.
                    dirtyMask |= enabledValue ? 512L : 256L;
                }
            } else {
                enabledValue = false;
            }
            if ((dirtyMask & 52) != 0) {
                LiveData titleState =
                        viewModel != null ? viewModel.getTimesheetId() : null;
                updateLiveDataRegistration(2, titleState);
                if (titleState != null) {
                    title = (String) titleState.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            long visibleMask = dirtyMask & 56;
            if (visibleMask != 0) {
                LiveData visibleState =
                        viewModel != null ? viewModel.isDisputed() : null;
                updateLiveDataRegistration(3, visibleState);
                boolean visibleValue = ViewDataBinding.safeUnbox(visibleState != null ? (Boolean) visibleState.getValue() : null);
                if (visibleMask != 0) {
                    // Bits 128 and 64 record the isDisputed value, but the label is picked
                    // straight from that value: true gives buttonLabelOn, and false or null gives
                    // buttonLabelOff.
                    dirtyMask |= visibleValue ? 128L : 64L;
                }
                label = this.button.getResources().getString(visibleValue ? StringRes.buttonLabelOn : StringRes.buttonLabelOff);
            } else {
                label = null;
            }
        } else {
            enabledValue = false;
            selectedState = null;
            title = null;
            label = null;
            selectedFlag = null;
        }
        // The button is only enabled while the action is enabled and nothing is selected
        boolean nextState;
        // Example: CTA enabled true sets 512, and a sending state of false or null unboxes to
        // false, so nextState is true and the button is enabled. With CTA enabled false, 256 is
        // set and this block is skipped, so targetState stays false.
        if ((dirtyMask & 512) != 0) {
            if (viewModel != null) {
                selectedState = viewModel.getSendingLiveDataState();
            }
            // Registers slot 0 again, so the sending state stays observed even when only bit 2 was
            // dirty and the 49 branch above did not run.
            updateLiveDataRegistration(0, selectedState);
            if (selectedState != null) {
                selectedFlag = (Boolean) selectedState.getValue();
            }
            nextState = !ViewDataBinding.safeUnbox(selectedFlag);
        } else {
            nextState = false;
        }
        long enabledMask = dirtyMask & 51;
        if (enabledMask != 0 && enabledValue) {
            targetState = nextState;
        }
        if ((dirtyMask & 49) != 0) {
            // selectedFlag may be null here when the model or its LiveData value is null.
            ButtonBindingAdapter.bindState(this.button, selectedFlag);
        }
        if (enabledMask != 0) {
            // Runs whenever mask 51 is dirty, so a change in the sending state alone also
            // re-evaluates the enabled flag.
            this.button.setEnabled(targetState);
        }
        if ((dirtyMask & 56) != 0) {
            TextViewBindingAdapter.setText(this.button, label);
        }
        if ((dirtyMask & 52) != 0) {
            // The toolbar title is the value of the model's getTimesheetId LiveData, or null.
            ToolbarBindings.setTitleText(this.toolbar, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is pending.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is in every mask of executeBindings, so the next pass updates all views.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    private ButtonToolbarBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings) {
        // mapBindings fills four slots: 0 is the root FrameLayout, 1 the toolbar, 2 the button and
        // 3 the RecyclerView. The 4 passed here is the number of LiveData slots.
        super(bindingComponent, rootView, 4
                , (MaterialButton) bindings[2]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[1]
        );
        // The tags are cleared after mapBindings has used them to locate the views.
        this.button.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(rootView);
        // Schedules the first full binding.
        invalidateAll();
    }
}
