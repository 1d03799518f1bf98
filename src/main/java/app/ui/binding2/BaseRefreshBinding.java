/*
 * Abstract binding that holds a button, a list, a swipe-to-refresh layout and a toolbar for a
 * layout bound to a CertificateListViewModel. The constructor stores the views a subclass mapped,
 * and the subclass supplies setViewModel.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

import worker.certificates.CertificateListViewModel;

public abstract class BaseRefreshBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final RecyclerView recyclerView;
    public final LottieSwipeRefreshLayout refreshLayout;
    public final Toolbar toolbar;

    /**
     * Protected and without a getter, so only this class, its subclasses and its package can reach
     * it.
     */
    protected CertificateListViewModel viewModel;

    protected BaseRefreshBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton button
        , RecyclerView recyclerView
        , LottieSwipeRefreshLayout refreshLayout
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }

    abstract public void setViewModel(CertificateListViewModel viewModel);
}
