/*
 * Declares the abstract binding holder for an item layout. Views are exposed as public final
 * fields, set once by the constructor, and a protected AuthJobOfferViewModel slot is filled by a
 * subclass through setViewModel.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.talrara.AuthJobOfferViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * ItemBaseBinding is the base class for item-related bindings, holding references to views and a AuthJobOfferViewModel.
 */
public abstract class ItemBaseBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final ImageView imageView;

    public final TextView labelView;

    public final RecyclerView recyclerView;

    public final ConstraintLayout containerLayout;

    /**
     * Null until setViewModel runs; ImageItemBinding reads it once per pass and handles null.
     */
    protected AuthJobOfferViewModel model;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable slots; ImageItemBinding
     * passes 2.
     */
    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
              MaterialButton actionButton,
              ImageView imageView,
              TextView labelView,
              RecyclerView recyclerView,
              ConstraintLayout containerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.labelView = labelView;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
    }

    /**
     * ImageItemBinding's version stores the model and requests a rebind instead of updating views
     * at once.
     */
    public abstract void setViewModel(AuthJobOfferViewModel model);
}
