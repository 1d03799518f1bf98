/*
 * Binds a ContractSignViewModel to the toolbar title. The container and web view are exposed but
 * get no bound values. The title comes from a plain getter, not an observed LiveData, so it is
 * refreshed only when setViewModel or invalidateAll sets a dirty bit and requests a rebind. No
 * LiveData slots are registered, so onFieldChange has nothing to handle.
 */
package app.contract.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.contract.inject.ContractSignViewModel;
import app.layouts.BR;
import contract.navigation.R;
import ui.binding2.ToolbarBindings;

public class ContractWebBindingImpl extends ContractWebBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the web view is found by id, in slot 2. The container root and the toolbar in slots 0 and
   * 1 come through binding tags.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.webView, 2);
  }

  // set to -1 to know that we need to evaluate variables in executeBindings() first
  private long mDirtyFlags = -1L;

  public ContractWebBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ContractWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 LiveData registration slots, which is why onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (Toolbar) bindings[1]
        , (WebView) bindings[2]
        );
   
    this.container.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }  
  

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }



  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      if (BR.viewModel == variableId) {
        setViewModel((ContractSignViewModel) variable);
        return true;
      } else {
        variableSet = false;
    }
          return variableSet;
  }

  @Override
  public void setViewModel(ContractSignViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String titleViewModelContractTitle = null;
    ContractSignViewModel viewModel = this.viewModel;

    // Bit 0x1 marks a new view model and 0x2 a full invalidation; either one re-reads the title.
    if ((dirtyFlags & 0x3L) != 0) {
        if (viewModel != null) {
          // With a null view model the title stays null and is still passed to setTitleText.
          titleViewModelContractTitle = viewModel.getContractTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ToolbarBindings.setTitleText(this.toolbar, titleViewModelContractTitle);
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
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
