/*
 * Abstract holder for a bound screen with a toolbar, a refresh layout, a RecyclerView list and a
 * ContractListViewModel variable. The three view references are fixed at construction.
 * ContractDetailBindingImpl implements setViewModel to store the model, set a dirty bit and
 * request a rebind.
 */
package app.contract.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import contract.list.ContractListViewModel;

public abstract class ContractDetailBinding extends ViewDataBinding {
  protected ContractListViewModel viewModel;

  public final RecyclerView detailList;

  public final LottieSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  protected ContractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView detailList, LottieSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailList = detailList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ContractListViewModel viewModel);
}
