/*
 * Binds the contract history view model, read through StateViewModel, to the history screen's
 * refresh layout. Three Boolean LiveData decide whether the layout shows refreshing and whether it
 * is enabled. The toolbar and list get no bound values here. LiveData changes, setViewModel and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits, re-reads only the inputs they mark and writes only the affected properties.
 */
package app.contract.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.feature.contract.history.ContractHistoryViewModel;
import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import common.state.reporting.StateViewModel;
import app.layouts.BR;
import contract.navigation.R;

public class ContractHistoryBindingImpl extends ContractHistoryBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The toolbar and history list are found by id in slots 2 and 3. The root and refresh layout
   * come through binding tags in slots 0 and 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.historyList, 3);
  }
  private final FrameLayout mRoot;

  // set to -1 to know that we need to evaluate variables in executeBindings() first
  private long mDirtyFlags = -1L;

  public ContractHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContractHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four views are mapped but only three LiveData slots are registered, matching the cases of
    // onFieldChange.
    super(bindingComponent, root, 3
        , (RecyclerView) bindings[3]
        , (LottieSwipeRefreshLayout) bindings[1]
        , (Toolbar) bindings[2]
        );
   
    // initialize
    mRoot = (FrameLayout) bindings[0];
    mRoot.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }  
  
  /**
   * Each handler acts only on BR._all, sent when a LiveData's whole value changes, and returns
   * true so a rebind is scheduled.
   */
  private boolean onChangeLoading(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {  
      synchronized(this) {
        mDirtyFlags |= 0x2L;  
        return true;
      }
    } 
    return false;
  }
  private boolean onChangeRefreshing(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {  
      synchronized(this) {
        mDirtyFlags |= 0x1L;  
        return true;
      }
    } 
    return false;
  }
  private boolean onChangeEmpty(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {  
      synchronized(this) {
        mDirtyFlags |= 0x4L;  
        return true;
      }
    } 
    return false;
  }


  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // The slots are 0 for full-page loading, 1 for loading and 2 for refreshing-not-loading, as
    // registered in executeBindings.
    switch(localFieldId) {
      case 0 :
        return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeEmpty((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }



  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((ContractHistoryViewModel) variable);
        return true;
      } else {
        variableSet = false;
    }
          return variableSet;
  }

  @Override
  public void setViewModel(ContractHistoryViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Clearing under the lock keeps changes that arrive during this pass for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StateViewModel viewModel = this.viewModel;
    boolean refreshLayoutEnabled = false;
    boolean notLoading;
    boolean viewModelEmptyLiveDataFBoolean;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x1b covers every input of the enabled state: full-page loading, loading, view model and
      // invalidate.
      long loadingDirty = dirtyFlags & 0x1bL;
      if (loadingDirty != 0) {
        LiveData<Boolean> viewModelLoadingLiveData;
        if (viewModel != null) {
          viewModelLoadingLiveData = viewModel.getLoadingLiveData();
        } else {
          viewModelLoadingLiveData = null;
        }
        updateLiveDataRegistration(1, viewModelLoadingLiveData);
        boolean viewModelLoadingLiveDataFBoolean = safeUnbox(viewModelLoadingLiveData != null ? viewModelLoadingLiveData.getValue() : null);
        notLoading = !viewModelLoadingLiveDataFBoolean;
        if (loadingDirty != 0) {
          // 0x100 records not loading and 0x80 records loading, for the 0x140 test below.
          dirtyFlags |= !viewModelLoadingLiveDataFBoolean ? 0x100L : 0x80L;
        }
      } else {
        notLoading = false;
      }
      // 0x1d covers every input of the refreshing state: full-page loading,
      // refreshing-not-loading, view model and invalidate.
      long emptyDirty = dirtyFlags & 0x1dL;
      if (emptyDirty != 0) {
        LiveData<Boolean> viewModelEmptyLiveData;
        if (viewModel != null) {
          viewModelEmptyLiveData = viewModel.getRefreshingNotLoadingLiveData();
        } else {
          viewModelEmptyLiveData = null;
        }
        updateLiveDataRegistration(2, viewModelEmptyLiveData);
        viewModelEmptyLiveDataFBoolean = safeUnbox(viewModelEmptyLiveData != null ? viewModelEmptyLiveData.getValue() : null);
        if (emptyDirty != 0) {
          // 0x40 marks a true refreshing-not-loading value and 0x20 a false one.
          dirtyFlags |= viewModelEmptyLiveDataFBoolean ? 0x40L : 0x20L;
        }
      } else {
        viewModelEmptyLiveDataFBoolean = false;
      }
    } else {
      viewModelEmptyLiveDataFBoolean = false;
      notLoading = false;
    }
    // the refreshing state is only read when one of the results depends on it
    boolean notRefreshing;
    // Full-page loading is read only when not loading (0x100) or refreshing-not-loading is true
    // (0x40), the only cases where a result depends on it.
    if ((dirtyFlags & 0x140L) != 0) {
      LiveData<Boolean> viewModelRefreshingState;
      if (viewModel != null) {
        viewModelRefreshingState = viewModel.getFullPageLoadingLiveData();
      } else {
        viewModelRefreshingState = null;
      }
      updateLiveDataRegistration(0, viewModelRefreshingState);
      notRefreshing = !safeUnbox(viewModelRefreshingState != null ? viewModelRefreshingState.getValue() : null);
    } else {
      notRefreshing = false;
    }
    long refreshingDirty = dirtyFlags & 0x1dL;
    // After invalidateAll (0x10), take loading true and refreshing-not-loading false: the flags
    // gain 0x80 and 0x20, the 0x140 test fails, and refreshing and enabled are both set false.
    boolean refreshBoolean = refreshingDirty != 0 && viewModelEmptyLiveDataFBoolean ? notRefreshing : false;
    long enabledDirty = dirtyFlags & 0x1bL;
    if (enabledDirty != 0 && notLoading) {
      refreshLayoutEnabled = notRefreshing;
    }
    if (refreshingDirty != 0) {
      this.refreshLayout.setRefreshing(refreshBoolean);
    }
    if (enabledDirty != 0) {
      this.refreshLayout.setEnabled(refreshLayoutEnabled);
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
      // Assigns rather than ORs, because 0x10 alone is in every mask and so nothing pending is
      // skipped.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.refreshing.getValue()
        flag 1 (0x2L): viewModel.loadingLiveData.getValue()
        flag 2 (0x4L): viewModel.emptyLiveData.getValue()
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
