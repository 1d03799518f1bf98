/*
 * Abstract base for a tabbed preview layout that keeps a ViewPager2, a TabLayout and a Toolbar as
 * public final fields. It holds the DocumentPreviewViewModel in a bindable field that subclasses
 * fill through setViewModel.
 */
package app.ui.binding7;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.preview.viewmodel.DocumentPreviewViewModel;

public abstract class TabPagerBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Bindable
    protected DocumentPreviewViewModel viewModel;
    /**
     * Subclasses locate the views and pass them here in pager, tab layout, toolbar order.
     */
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager, TabLayout tabLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(DocumentPreviewViewModel viewModel);
}
