/*
 * Binds a ContractListViewModel to the detail screen. Three Boolean LiveData decide whether the
 * refresh layout shows refreshing and whether it is enabled, and a String LiveData sets the
 * toolbar title. LiveData changes reach onFieldChange, which sets bits in mDirtyFlags;
 * setViewModel and invalidateAll set their own bits and request a rebind. executeBindings then
 * takes and clears the flags, re-reads only the LiveData whose inputs changed, and writes only the
 * affected view properties.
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

import contract.list.ContractListViewModel;
import app.layouts.BR;
import contract.navigation.R;
import ui.binding2.ToolbarBindings;

public class ContractDetailBindingImpl extends ContractDetailBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the detail list is found by id, in slot 3. The root, toolbar and refresh layout fill
   * slots 0 to 2 through binding tags, which the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.detailList, 3);
  }
  private final FrameLayout mRoot;

  // set to -1 to know that we need to evaluate variables in executeBindings() first
  private long mDirtyFlags = -1L;

  public ContractDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ContractDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (RecyclerView) bindings[3]
        , (LottieSwipeRefreshLayout) bindings[2]
        , (Toolbar) bindings[1]
        );
   
    // initialize
    mRoot = (FrameLayout) bindings[0];
    mRoot.setTag(null);
    this.refreshLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }  
  
  /**
   * Each onChange handler acts only on BR._all, the id sent when a whole LiveData value changes.
   * It returns true so the base class schedules executeBindings.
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
  private boolean onChangeTitle(LiveData<String> LiveData, int fieldId) {
    if (fieldId == BR._all) {  
      synchronized(this) {
        mDirtyFlags |= 0x4L;  
        return true;
      }
    } 
    return false;
  }
  private boolean onChangeEmpty(LiveData<Boolean> LiveData, int fieldId) {
    if (fieldId == BR._all) {  
      synchronized(this) {
        mDirtyFlags |= 0x8L;  
        return true;
      }
    } 
    return false;
  }


  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Case numbers are the slots passed to updateLiveDataRegistration: 0 full-page loading, 1
    // loading, 2 title, 3 refreshing-not-loading. Each case must set the bit that the masks in
    // executeBindings test for that input.
    switch(localFieldId) {
      case 0 :
        return onChangeRefreshing((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeLoading((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onChangeTitle((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeEmpty((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }



  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((ContractListViewModel) variable);
        return true;
      } else {
        variableSet = false;
    }
          return variableSet;
  }

  @Override
  public void setViewModel(ContractListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 0x10 is in every mask of executeBindings, so a new view model re-registers observers
      // on its LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Zeroing under the lock means a change signalled during this pass sets fresh bits and
      // causes another pass, so it is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContractListViewModel viewModel = this.viewModel;
    boolean refreshLayoutEnabled = false;
    boolean notLoading;
    String viewModelTitleLiveDataF;
    boolean viewModelEmptyLiveDataFBoolean;

    if ((dirtyFlags & 0x3fL) != 0) {
      // 0x33 covers every input of the enabled state: full-page loading, loading, view model and
      // invalidate.
      long loadingDirty = dirtyFlags & 0x33L;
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
          // Records the loading outcome as 0x200 (not loading) or 0x100 (loading) for the 0x280
          // test below.
          dirtyFlags |= !viewModelLoadingLiveDataFBoolean ? 0x200L : 0x100L;
        }
      } else {
        notLoading = false;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        LiveData<String> viewModelTitleLiveData;
        if (viewModel != null) {
          viewModelTitleLiveData = viewModel.getTitleLiveData();
        } else {
          viewModelTitleLiveData = null;
        }
        updateLiveDataRegistration(2, viewModelTitleLiveData);
        if (viewModelTitleLiveData != null) {
          viewModelTitleLiveDataF = viewModelTitleLiveData.getValue();
        } else {
          viewModelTitleLiveDataF = null;
        }
      } else {
        viewModelTitleLiveDataF = null;
      }
      // 0x39 covers every input of the refreshing state: full-page loading,
      // refreshing-not-loading, view model and invalidate.
      long emptyDirty = dirtyFlags & 0x39L;
      if (emptyDirty != 0) {
        LiveData<Boolean> viewModelEmptyLiveData;
        if (viewModel != null) {
          viewModelEmptyLiveData = viewModel.getRefreshingNotLoadingLiveData();
        } else {
          viewModelEmptyLiveData = null;
        }
        updateLiveDataRegistration(3, viewModelEmptyLiveData);
        viewModelEmptyLiveDataFBoolean = safeUnbox(viewModelEmptyLiveData != null ? viewModelEmptyLiveData.getValue() : null);
        if (emptyDirty != 0) {
          dirtyFlags |= viewModelEmptyLiveDataFBoolean ? 0x80L : 0x40L;
        }
      } else {
        viewModelEmptyLiveDataFBoolean = false;
      }
    } else {
      notLoading = false;
      viewModelEmptyLiveDataFBoolean = false;
      viewModelTitleLiveDataF = null;
    }
    // the refreshing state is only read when one of the results depends on it
    boolean notRefreshing;
    // 0x280 means not loading (0x200) or refreshing-not-loading true (0x80). Without either,
    // refreshing and enabled both come out false whatever the full-page value is, so it is not
    // read.
    if ((dirtyFlags & 0x280L) != 0) {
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
    long refreshingDirty = dirtyFlags & 0x39L;
    // After invalidateAll, take loading false, refreshing-not-loading true and full-page false:
    // the flags become 0x2a0, and refreshing and enabled are both true. safeUnbox reads a null
    // view model as all false, which gives refreshing false and enabled true.
    boolean refreshBoolean = refreshingDirty != 0 && viewModelEmptyLiveDataFBoolean ? notRefreshing : false;
    long enabledDirty = 0x33L & dirtyFlags;
    if (enabledDirty != 0 && notLoading) {
      refreshLayoutEnabled = notRefreshing;
    }
    // A view property is written only when one of its inputs is dirty, so a title change alone
    // leaves the refresh layout untouched.
    if (refreshingDirty != 0) {
      this.refreshLayout.setRefreshing(refreshBoolean);
    }
    if (enabledDirty != 0) {
      this.refreshLayout.setEnabled(refreshLayoutEnabled);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      ToolbarBindings.setTitleText(this.toolbar, viewModelTitleLiveDataF);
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
      // Assigns rather than ORs, because bit 0x20 alone is in every mask and makes other pending
      // bits redundant.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  /* flag mapping
        flag 0 (0x1L): viewModel.refreshing.getValue()
        flag 1 (0x2L): viewModel.loadingLiveData.getValue()
        flag 2 (0x4L): viewModel.titleLiveData.getValue()
        flag 3 (0x8L): viewModel.emptyLiveData.getValue()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
