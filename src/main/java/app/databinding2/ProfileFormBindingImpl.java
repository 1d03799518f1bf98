/*
 * Binds a timesheet break view model to a toolbar title, a save button and two included row cells
 * with a divider cell between them. It forwards lifecycle, invalidation and pending-binding checks
 * to the three child bindings. The dirty bits are 0x1 start label LiveData (slot 0), 0x2 enabled
 * LiveData (slot 1), 0x4 photo cell, 0x8 first cell, 0x10 second cell, 0x20 end label LiveData
 * (slot 5), 0x40 model and 0x80 full rebind; executeBindings adds 0x100 or 0x200 for the title
 * choice. executeBindings pushes values into the children first and then runs each child's own
 * bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.soldania.core.data.model.ImageData;

import timesheet.TimesheetBreakViewModel;
import app.layouts.LayoutIds;
import app.prefs5.BindingIds;
import app.res.drawables.DrawableResources;
import app.res.strings.StringRes;
import app.ui.binding3.ChipCardBinding;
import app.ui.binding3.DividerBinding;
import ui.binding2.ToolbarBindings;

public class ProfileFormBindingImpl extends ProfileFormBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots match the six-entry binding array; the includes sit under slot 0, the root, and
    // fill slots 3, 4 and 5 with a row, a divider and a row.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    String[] includeLayouts0 = { "cell__row_basic","cell__divider","cell__row_basic" };
    int[] includeIds0 = { 3,4,5 };
    int[] includeLayoutIds0 = new int[] {
            LayoutIds.cellRowBasic, LayoutIds.cellDivider, LayoutIds.cellRowBasic };
    sIncludes.setIncludes(0, includeLayouts0, includeIds0, includeLayoutIds0);
    sViewsWithIds = null;
  }

  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ProfileFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 becomes firstCell, slot 3 secondCell and slot 4 photoCell; the local field count of 6
    // covers slots 0 to 5 handled in onFieldChange.
    super(bindingComponent, root, 6, (MaterialButton) bindings[2], (ChipCardBinding) bindings[5], (ChipCardBinding) bindings[3], (DividerBinding) bindings[4], (Toolbar) bindings[1]);
    this.saveButton.setTag(null);
    // Registering each child as contained ties it to this parent binding before any values are
    // pushed into it.
    setContainedBinding(this.firstCell);
    setContainedBinding(this.secondCell);
    setContainedBinding(this.photoCell);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      // Same as calling setModel directly.
      ProfileFormBindingImpl.this.setModel((TimesheetBreakViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x40, which falls in every value mask (0xc1, 0xc2, 0xc0, 0xe0), so a new model
   * refreshes both labels, the button and the title.
   */
  @Override
  public void setModel(TimesheetBreakViewModel Model) {
    this.model = Model;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 2 to 4 are the child bindings; each handler, like the LiveData handlers, reacts only
    // to _all and otherwise returns false.
    switch (localFieldId) {
      case 0 :
        return onSubtitleChanged((LiveData) object, fieldId);
      case 1 :
        return onEnabledChanged((LiveData) object, fieldId);
      case 2 :
        return onPhotoCellChanged((DividerBinding) object, fieldId);
      case 3 :
        return onFirstCellChanged((ChipCardBinding) object, fieldId);
      case 4 :
        return onSecondCellChanged((ChipCardBinding) object, fieldId);
      case 5 :
        return onLabelChanged((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onSubtitleChanged(LiveData Subtitle, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onEnabledChanged(LiveData Enabled, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onPhotoCellChanged(DividerBinding PhotoCell, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFirstCellChanged(ChipCardBinding FirstCell, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondCellChanged(ChipCardBinding SecondCell, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onLabelChanged(LiveData Label, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The children get the same owner, so their own LiveData observations follow the same
    // lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.secondCell.setLifecycleOwner(lifecycleOwner);
    this.photoCell.setLifecycleOwner(lifecycleOwner);
    this.firstCell.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TimesheetBreakViewModel model = this.model;
    String endLabel = null;
    ImageData avatar;
    // The avatar image is built only on a full rebind, the only time the static cell content below
    // is applied.
    if ((dirtyFlags & 0x80L) != 0) {
      avatar = ImageData.fromResource(DrawableResources.rowIcon);
    } else {
      avatar = null;
    }
    String startLabel;
    boolean enabled;
    String toolbarTitle;
    // 0xe3 gathers every bit that can change a label, the enabled state or the title: start label,
    // enabled, end label, model and full rebind.
    if ((dirtyFlags & 0xe3L) != 0) {
      if ((dirtyFlags & 0xc1L) != 0) {
        LiveData startLabelLiveData = model != null ? model.getStartLabel() : null;
        updateLiveDataRegistration(0, startLabelLiveData);
        // A null model or null LiveData yields a null label.
        startLabel = startLabelLiveData != null ? (String) startLabelLiveData.getValue() : null;
      } else {
        startLabel = null;
      }
      if ((dirtyFlags & 0xc2L) != 0) {
        LiveData enabledLiveData = model != null ? model.getCtaEnabledLiveData() : null;
        updateLiveDataRegistration(1, enabledLiveData);
        // safeUnbox turns a missing value into false, so the save button stays disabled until the
        // model reports true.
        enabled = safeUnbox(enabledLiveData != null ? (Boolean) enabledLiveData.getValue() : null);
      } else {
        enabled = false;
      }
      long titleFlags = dirtyFlags & 0xc0L;
      if (titleFlags != 0) {
        // A null model counts as not existing and gets the new-break title.
        boolean existing = safeUnbox(model != null ? model.isExisting() : false);
        if (titleFlags != 0) {
          dirtyFlags |= existing ? 0x200L : 0x100L;
        }
        toolbarTitle = this.toolbar.getResources().getString(existing ? StringRes.breakTitleEdit : StringRes.breakTitleNew);
      } else {
        toolbarTitle = null;
      }
      // Unlike the other values, endLabel keeps its null initial value when the LiveData is null,
      // which gives the same result.
      if ((dirtyFlags & 0xe0L) != 0) {
        LiveData endLabelLiveData = model != null ? model.getEndLabel() : null;
        updateLiveDataRegistration(5, endLabelLiveData);
        if (endLabelLiveData != null) {
          endLabel = (String) endLabelLiveData.getValue();
        }
      }
    } else {
      toolbarTitle = null;
      startLabel = null;
      enabled = false;
    }
    // Worked case: only the end label LiveData changes, giving mask 0x20. 0x20 & 0xc2 is zero, so
    // the button is untouched, the static block and title are skipped, and only firstCell's badge
    // is updated through 0x20 & 0xe0.
    if ((dirtyFlags & 0xc2L) != 0) {
      this.saveButton.setEnabled(enabled);
    }
    // Static cell content is only bound on a full rebind.
    if ((dirtyFlags & 0x80L) != 0) {
      this.firstCell.setAvatar(avatar);
      this.firstCell.setSelected(true);
      ChipCardBinding cell = this.firstCell;
      Boolean verified = Boolean.TRUE;
      cell.setVerified(verified);
      this.firstCell.setSubtitle(getRoot().getResources().getString(StringRes.breakEndTitle));
      this.secondCell.setAvatar(avatar);
      this.secondCell.setSelected(true);
      this.secondCell.setVerified(verified);
      this.secondCell.setSubtitle(getRoot().getResources().getString(StringRes.breakStartTitle));
    }
    if ((dirtyFlags & 0xe0L) != 0) {
      // firstCell pairs the end label with the end subtitle, and secondCell below pairs the start
      // label with the start subtitle.
      this.firstCell.setBadgeText(endLabel);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
      this.secondCell.setBadgeText(startLabel);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
      ToolbarBindings.setTitleText(this.toolbar, toolbarTitle);
    }
    // Children run after this parent has pushed values into them, so they apply the new avatar,
    // badge and subtitle in this same pass.
    executeBindingsOn(this.secondCell);
    executeBindingsOn(this.photoCell);
    executeBindingsOn(this.firstCell);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending pass in any child also counts, so the parent reports work left even when its own
    // mask is zero.
    if (this.secondCell.hasPendingBindings()) {
      return true;
    }
    if (this.photoCell.hasPendingBindings()) {
      return true;
    }
    if (this.firstCell.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    // Resets to the full-rebind bit only, then invalidates each child so the whole form is bound
    // again.
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    this.secondCell.invalidateAll();
    this.photoCell.invalidateAll();
    this.firstCell.invalidateAll();
    requestRebind();
  }
}
