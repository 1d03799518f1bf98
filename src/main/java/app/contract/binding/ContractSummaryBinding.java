/*
 * Abstract holder for the summary screen's toolbar, refresh layout and RecyclerView summary list,
 * with a ContractHomeViewModel variable. The views are assigned once at construction.
 * ContractSummaryBindingImpl implements setViewModel to store the model, set a dirty bit and
 * request a rebind.
 */
package app.contract.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import app.contract.di.ContractHomeViewModel;

public abstract class ContractSummaryBinding extends ViewDataBinding {
  protected ContractHomeViewModel viewModel;

  public final RecyclerView summaryList;

  public final LottieSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  protected ContractSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView summaryList, LottieSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryList = summaryList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ContractHomeViewModel viewModel);
}
