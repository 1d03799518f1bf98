/*
 * Abstract holder for the history screen's toolbar, refresh layout and RecyclerView history list,
 * plus a ContractHistoryViewModel variable. The views are fixed at construction.
 * ContractHistoryBindingImpl implements setViewModel to store the model, set a dirty bit and
 * request a rebind.
 */
package app.contract.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.feature.contract.history.ContractHistoryViewModel;
import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

public abstract class ContractHistoryBinding extends ViewDataBinding {
  protected ContractHistoryViewModel viewModel;

  public final RecyclerView historyList;

  public final LottieSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  protected ContractHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyList, LottieSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyList = historyList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ContractHistoryViewModel viewModel);
}
