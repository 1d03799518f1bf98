/*
 * Binds ContractTreeViewModel to the contract tree layout. The constructor maps the root and three
 * views into a four-slot array and hands them to the base binding. Setting the view model, or any
 * change of an observed LiveData, marks the binding dirty; executeBindings then registers both
 * LiveData again and copies their values onto the refresh layout.
 */
package app.contract.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.R;
import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import app.contract.tree.ContractTreeViewModel;
import app.layouts.BR;

/**
 * The binding of fragment_contract_tree (ContractTreeFragment): the toolbar, the list, and the
 * pull-to-refresh layout, whose spinner and enabled state follow the view model's refreshing and
 * loading states as on the contracts home.
 */
public class ContractTreeBinding extends ContractPreviewBinding {
  /**
   * View ids mapped to their slots in the bindings array; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.refreshLayout, 2);
    sViewsWithIds.put(R.id.recyclerContractTree, 3);
  }

  private boolean dirty;

  public ContractTreeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ContractTreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local fields 0 and 1 are the loading and refreshing registrations.
    super(bindingComponent, root, 2, (RecyclerView) bindings[3], (LottieSwipeRefreshLayout) bindings[2],
        (Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(ContractTreeViewModel viewModel) {
    this.viewModel = viewModel;
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (BR.viewModel == variableId) {
      setViewModel((ContractTreeViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // A change of either LiveData marks the whole binding dirty, and returning true asks for a
      // rebind.
      dirty = true;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      if (!dirty) {
        return;
      }
      // Cleared inside the lock and before reading, so a change that arrives during the pass sets
      // it again and gets another pass.
      dirty = false;
    }
    LiveData<Boolean> loading = viewModel != null ? viewModel.getLoadingLiveData() : null;
    LiveData<Boolean> refreshing = viewModel != null ? viewModel.getRefreshingNotLoadingLiveData() : null;
    updateLiveDataRegistration(0, loading);
    updateLiveDataRegistration(1, refreshing);
    // safeUnbox turns a missing view model or value into false: no spinner, and the layout stays
    // enabled; while loading is true, pull-to-refresh is turned off.
    refreshLayout.setRefreshing(safeUnbox(refreshing != null ? refreshing.getValue() : null));
    refreshLayout.setEnabled(!safeUnbox(loading != null ? loading.getValue() : null));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirty;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirty = true;
    }
    requestRebind();
  }
}
