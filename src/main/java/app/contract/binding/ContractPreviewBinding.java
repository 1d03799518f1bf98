/*
 * Abstract holder for a preview screen's toolbar, refresh layout and RecyclerView preview list,
 * with a ContractTreeViewModel variable. The views are assigned once at construction. setViewModel
 * is declared abstract, so a concrete subclass decides how a new model triggers rebinding.
 */
package app.contract.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import app.contract.tree.ContractTreeViewModel;

public abstract class ContractPreviewBinding extends ViewDataBinding {
  protected ContractTreeViewModel viewModel;

  public final RecyclerView previewList;

  public final LottieSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  protected ContractPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView previewList, LottieSwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewList = previewList;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(ContractTreeViewModel viewModel);
}
