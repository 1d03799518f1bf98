/*
 * Abstract data binding base for a swipe-to-refresh list screen. It exposes the RecyclerView, the
 * LottieSwipeRefreshLayout and the Toolbar, and holds a TimesheetListViewModel item that
 * subclasses set through setItem.
 */
package app.databinding2;

import app.timesheet3.TimesheetListViewModel;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

/**
 * Base binding for a list inside a swipe-to-refresh layout with a toolbar.
 */
public abstract class SwipeListBinding extends ViewDataBinding {

    /**
     * Written by SwipeRefreshBinding.setItem and read in its executeBindings. getItem returns it
     * as stored, which may be null.
     */
    protected TimesheetListViewModel item;
    public final RecyclerView recyclerView;
    public final LottieSwipeRefreshLayout swipeRefresh;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected SwipeListBinding(
            Object bindingComponent,
            View rootView,
            int localFieldCount,
            RecyclerView recyclerView,
            LottieSwipeRefreshLayout swipeRefresh,
            androidx.appcompat.widget.Toolbar toolbar) {
        super(bindingComponent, rootView, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public abstract void setItem(
            TimesheetListViewModel viewModel);

    public TimesheetListViewModel getItem() {
        return item;
    }
}
