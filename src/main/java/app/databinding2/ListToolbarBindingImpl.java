/*
 * Binds a timesheet day view model to a toolbar title and to a submit button's text, enabled state
 * and loading state, observing two LiveData values from the model. mDirtyFlags uses 0x1 for the
 * loading LiveData (slot 0), 0x2 for the submit-enabled LiveData (slot 1), 0x4 for the view model
 * and 0x8 for a full rebind. executeBindings also sets 0x10 or 0x20 for the label choice and 0x40
 * or 0x80 for the submit choice. LiveData changes arrive through onFieldChange, which only marks
 * bits and returns true so a rebind follows.
 */
package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import timesheet.day.TimesheetDayViewModel;
import app.prefs5.BindingIds;
import app.prefs5.NavigationDestinations;
import app.res.strings.StringRes;
import app.ui.buttons.ButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ToolbarBindings;

public class ListToolbarBindingImpl extends ListToolbarBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The list has no binding expression, so it is found by its view id and placed in slot 3.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(NavigationDestinations.list, 3);
  }

  /**
   * The root frame has no public field in the base class, so the implementation keeps its own
   * reference to it.
   */
  private final FrameLayout container;

  private long mDirtyFlags = -1L;

  public ListToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two observed slots, 0 and 1, handled in onFieldChange().
    super(bindingComponent, root, 2, (MaterialButton) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[1]);
    this.button.setTag(null);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // The view model is registered under the viewModel id, even though its setter is named
    // setItems.
    if (BindingIds.viewModel == variableId) {
      setItems((TimesheetDayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets bit 0x4, which falls inside the 0xd, 0xc and 0xf masks and so reaches every branch of
   * executeBindings.
   */
  @Override
  public void setItems(TimesheetDayViewModel Items) {
    this.items = Items;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFirstLiveDataChanged((LiveData) object, fieldId);
      case 1 :
        return onSecondLiveDataChanged((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onFirstLiveDataChanged(LiveData FirstLiveData, int fieldId) {
    // Only a whole-value change (_all) marks bit 0x1; any other field id is ignored and returns
    // false, so no rebind is requested.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondLiveDataChanged(LiveData SecondLiveData, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TimesheetDayViewModel items = this.items;
    LiveData loadingLiveData = null;
    boolean buttonEnabled = false;
    Boolean loading;
    String buttonText;
    boolean canSubmit;
    String toolbarTitle;
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd covers loading, view model and full rebind; fetching again and re-registering slot 0
      // keeps observation on the current model's LiveData after the model is swapped.
      if ((dirtyFlags & 0xdL) != 0) {
        loadingLiveData = items != null ? items.getLoadingLiveData() : null;
        updateLiveDataRegistration(0, loadingLiveData);
        loading = loadingLiveData != null ? (Boolean) loadingLiveData.getValue() : null;
      } else {
        loadingLiveData = null;
        loading = null;
      }
      // 0xc covers view model and full rebind, the only events that can change the button text or
      // the toolbar title.
      long textFlags = dirtyFlags & 0xcL;
      if (textFlags != 0) {
        boolean itemsTypeIsDeclarative;
        if (items != null) {
          itemsTypeIsDeclarative = items.isDeclarativeType();
          toolbarTitle = items.getTimesheetCodeValue();
        } else {
          // A null view model falls back to the default button label and a null title.
          itemsTypeIsDeclarative = false;
          toolbarTitle = null;
        }
        boolean declarative = safeUnbox(itemsTypeIsDeclarative);
        if (textFlags != 0) {
          // Records in the local mask which label branch was taken.
          dirtyFlags |= declarative ? 0x20L : 0x10L;
        }
        Resources resources = this.button.getResources();
        buttonText = resources.getString(declarative ? StringRes.buttonLabelDeclarative : StringRes.buttonLabelDefault);
      } else {
        buttonText = null;
        toolbarTitle = null;
      }
      // The submit-enabled LiveData is re-read and slot 1 re-registered on every pass that has any
      // low bit set; a null model or null value unboxes to false.
      LiveData canSubmitLiveData = items != null ? items.getCtaEnabledLiveData() : null;
      updateLiveDataRegistration(1, canSubmitLiveData);
      canSubmit = safeUnbox(canSubmitLiveData != null ? (Boolean) canSubmitLiveData.getValue() : null);
      if ((dirtyFlags & 0xfL) != 0) {
        // 0x80 marks that submitting is allowed, which the next block uses to decide whether
        // loading must be read.
        dirtyFlags |= canSubmit ? 0x80L : 0x40L;
      }
    } else {
      canSubmit = false;
      toolbarTitle = null;
      buttonText = null;
      loading = null;
    }
    // The loading state is only needed when submitting is allowed at all.
    boolean notLoading;
    if ((dirtyFlags & 0x80L) != 0) {
      // Falls back to the LiveData fetched above when the model is null; a null loading value
      // unboxes to false, so the button counts as not loading.
      LiveData loadingData = items != null ? items.getLoadingLiveData() : loadingLiveData;
      updateLiveDataRegistration(0, loadingData);
      if (loadingData != null) {
        loading = (Boolean) loadingData.getValue();
      }
      notLoading = !safeUnbox(loading);
    } else {
      notLoading = false;
    }
    long allFlags = dirtyFlags & 0xfL;
    // The button is enabled only when submitting is allowed and nothing is loading. If only the
    // submit LiveData changes (mask 0x2), the 0xd branch leaves loading null, but once canSubmit
    // is true, 0x80 makes the block above read it. With loading true the button is disabled; with
    // loading null it is enabled.
    if (allFlags != 0 && canSubmit) {
      buttonEnabled = notLoading;
    }
    // The loading indicator may receive null when the model or its LiveData is null.
    if ((dirtyFlags & 0xdL) != 0) {
      ButtonBindingAdapter.setLoading(this.button, loading);
    }
    if (allFlags != 0) {
      this.button.setEnabled(buttonEnabled);
    }
    // Text and title are rewritten only for a new model or a full rebind, not for LiveData
    // changes.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.button, buttonText);
      ToolbarBindings.setTitleText(this.toolbar, toolbarTitle);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone satisfies the 0xf, 0xd and 0xc masks, so a full rebind runs every step.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
