/*
 * Abstract binding that holds a layout's button, two guidelines, list and toolbar, plus a
 * CertificateSelectionViewModel and a row event dispatcher. A subclass passes in the views from
 * its mapped binding array through the constructor and implements setViewModel to store the model
 * and schedule a rebind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.ui.row.RowItem;
import certificate.autocomplete.CertificateSelectionViewModel;

public abstract class BaseButtonBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Written by ButtonBindingImpl.setViewModel and read in its executeBindings. getViewModel
     * returns the last value, which is null until one is set.
     */
    protected CertificateSelectionViewModel viewModel;

    /** The rows' clicks and toggles go to it (the fragment sets itself). */
    public RowItem.RowEventDispatcher eventDispatcher;

    protected BaseButtonBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton button
        , Guideline topGuideline
        , Guideline bottomGuideline
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public CertificateSelectionViewModel getViewModel() {
        return viewModel;
    }

    abstract public void setViewModel(CertificateSelectionViewModel viewModel);
}
