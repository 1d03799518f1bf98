package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.p_2;
import androidx.lifecycle.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import timesheet.day.TimesheetDayViewModel;
import app.prefs5.BindingIds;
import app.prefs5.NavigationDestinations;
import app.res.strings.StringRes;
import ui.button.ButtonBindingAdapter;
import ui.text.TextBindingAdapters;
import ui.binding2.ToolbarBindings;

public class ListToolbarBindingImpl extends ListToolbarBinding {

  private static final p_2.i_2 sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps the list's view id to slot 3, the slot the constructor casts to RecyclerView.
    sViewsWithIds.put(NavigationDestinations.list, 3);
  }

  private final FrameLayout container;

  /**
   * Bits: 0x1 loading data (slot 0), 0x2 canSubmit data (slot 1), 0x4 items, 0x8 full rebind. Bits
   * 0x10/0x20 record the declarative branch and 0x40/0x80 the canSubmit branch.
   */
  private long mDirtyFlags = -1L;

  public ListToolbarBindingImpl(androidx.databinding.f_2 bindingComponent, View root) {
    this(bindingComponent, root,
        p_2.B(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ListToolbarBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two observed slots, 0 and 1, handled in C().
    super(bindingComponent, root, 2, (MaterialButton) bindings[2], (RecyclerView) bindings[3], (Toolbar) bindings[1]);
    this.button.setTag(null);
    // The container is kept private and is not exposed like the other views.
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.toolbar.setTag(null);
    N(root);
    y();
  }

  @Override
  public boolean O(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setItems((TimesheetDayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItems(TimesheetDayViewModel Items) {
    this.items = Items;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    f(BindingIds.viewModel);
    super.H();
  }

  @Override
  protected boolean C(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onFirstLiveDataChanged((u_2) object, fieldId);
      case 1 :
        return onSecondLiveDataChanged((u_2) object, fieldId);
    }
    return false;
  }
  private boolean onFirstLiveDataChanged(u_2 FirstLiveData, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onSecondLiveDataChanged(u_2 SecondLiveData, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void m() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TimesheetDayViewModel items = this.items;
    u_2 loadingLiveData = null;
    boolean buttonEnabled = false;
    Boolean loading;
    String buttonText;
    boolean canSubmit;
    String toolbarTitle;
    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd = loading | items | full. A canSubmit-only change skips this read, and loading is read
      // later if submitting is allowed.
      if ((dirtyFlags & 0xdL) != 0) {
        loadingLiveData = items != null ? items.isLoading() : null;
        Q(0, loadingLiveData);
        loading = loadingLiveData != null ? (Boolean) loadingLiveData.f() : null;
      } else {
        loadingLiveData = null;
        loading = null;
      }
      // 0xc = items | full. The title and button text depend only on items; a null items gives no
      // title and the default label.
      long textFlags = dirtyFlags & 0xcL;
      if (textFlags != 0) {
        boolean itemsTypeIsDeclarative;
        if (items != null) {
          itemsTypeIsDeclarative = items.isDeclarativeType();
          toolbarTitle = items.getTimesheetCode();
        } else {
          itemsTypeIsDeclarative = false;
          toolbarTitle = null;
        }
        boolean declarative = p_2.J(itemsTypeIsDeclarative);
        // This repeats the enclosing condition, so it always holds here.
        if (textFlags != 0) {
          dirtyFlags |= declarative ? 0x20L : 0x10L;
        }
        Resources resources = this.button.getResources();
        buttonText = resources.getString(declarative ? StringRes.buttonLabelDeclarative : StringRes.buttonLabelDefault);
      } else {
        buttonText = null;
        toolbarTitle = null;
      }
      u_2 canSubmitLiveData = items != null ? items.canSubmit() : null;
      Q(1, canSubmitLiveData);
      canSubmit = p_2.J(canSubmitLiveData != null ? (Boolean) canSubmitLiveData.f() : null);
      if ((dirtyFlags & 0xfL) != 0) {
        // Sets 0x80 when submitting is allowed, which triggers the loading read below. Example:
        // flags 0x2 with canSubmit true reads loading there, not above.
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
      // Falls back to loadingLiveData only when items is null. In that case the fallback is null
      // too, so loading keeps its earlier value.
      u_2 loadingData = items != null ? items.isLoading() : loadingLiveData;
      Q(0, loadingData);
      if (loadingData != null) {
        loading = (Boolean) loadingData.f();
      }
      notLoading = !p_2.J(loading);
    } else {
      notLoading = false;
    }
    long allFlags = dirtyFlags & 0xfL;
    // The button is enabled only when submitting is allowed and nothing is loading; otherwise it
    // stays false.
    if (allFlags != 0 && canSubmit) {
      buttonEnabled = notLoading;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The loading indicator is left unchanged when only canSubmit changed.
      ButtonBindingAdapter.setLoading(this.button, loading);
    }
    if (allFlags != 0) {
      this.button.setEnabled(buttonEnabled);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextBindingAdapters.setText(this.button, buttonText);
      ToolbarBindings.setTitleText(this.toolbar, toolbarTitle);
    }
  }

  @Override
  public boolean w() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void y() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    H();
  }
}
