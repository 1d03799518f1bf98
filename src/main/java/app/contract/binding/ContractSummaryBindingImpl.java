/*
 * Binds a ContractHomeViewModel, read through StateViewModel, to the summary screen's refresh
 * layout. Loading, refreshing-not-loading and full-page loading LiveData decide the layout's
 * refreshing and enabled states; the toolbar and list receive no bound values. Each LiveData
 * change, a new view model or invalidateAll sets a bit in mDirtyFlags. executeBindings consumes
 * those bits and recomputes only the outputs whose inputs they touch.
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

import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import app.contract.di.ContractHomeViewModel;
import common.state.reporting.StateViewModel;
import app.layouts.BR;
import contract.navigation.R;

public class ContractSummaryBindingImpl extends ContractSummaryBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 2 and 3 hold the toolbar and summary list, found by id. Slots 0 and 1 hold the root and
   * refresh layout, found by binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.summaryList, 3);
  }
  private final FrameLayout mRoot;

  // set to -1 to know that we need to evaluate variables in executeBindings() first
  private long mDirtyFlags = -1L;

  public ContractSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContractSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of LiveData registration slots, one per onFieldChange case.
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
   * Acts only on BR._all, the whole-value change id, and returns true to have the base class
   * schedule a rebind. The two handlers below follow the same rule.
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
    // Slot 0 is full-page loading, 1 is loading and 2 is refreshing-not-loading; the bit each case
    // sets must match the masks in executeBindings.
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
        setViewModel((ContractHomeViewModel) variable);
        return true;
      } else {
        variableSet = false;
    }
          return variableSet;
  }

  @Override
  public void setViewModel(ContractHomeViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is in every mask of executeBindings, so every input is re-read and its observer moved
      // to the new model's LiveData.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together under the lock, so a concurrent change sets a new bit
      // instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StateViewModel viewModel = this.viewModel;
    boolean refreshLayoutEnabled = false;
    boolean notLoading;
    boolean viewModelEmptyLiveDataFBoolean;

    if ((dirtyFlags & 0x1fL) != 0) {
      // 0x1b: full-page loading, loading, view model or invalidate, the inputs of the enabled
      // state.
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
          dirtyFlags |= !viewModelLoadingLiveDataFBoolean ? 0x100L : 0x80L;
        }
      } else {
        notLoading = false;
      }
      // 0x1d: full-page loading, refreshing-not-loading, view model or invalidate, the inputs of
      // the refreshing state.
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
    // 0x140 is set by not loading (0x100) or a true refreshing-not-loading value (0x40). Otherwise
    // both results are false regardless, so full-page loading is skipped.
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
    // After setViewModel alone (0x8), take loading false, refreshing-not-loading true and
    // full-page true: the flags gain 0x100 and 0x40, full-page is read, and refreshing and enabled
    // both come out false.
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
      // Overwrites the flags with 0x10, which every mask includes, so one pass recomputes
      // everything.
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
