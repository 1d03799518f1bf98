/*
 * Base binding for a screen with a toolbar, a RecyclerView, an image, a title, a call-to-action
 * button and the container around it, all exposed as final view fields. It also holds the
 * PdfInstructionViewModel that subclasses assign and compute bindings from. getViewModel returns
 * whatever the last setViewModel stored, or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.hilt.PdfInstructionViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class RecyclerScreenBinding extends ViewDataBinding {

    public final MaterialButton materialButton;
    public final ImageView imageView;
    public final LinearLayout container;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected PdfInstructionViewModel viewModel;
    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,MaterialButton materialButton,ImageView imageView,LinearLayout container,TextView titleView,RecyclerView recyclerView,androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.materialButton = materialButton;
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public PdfInstructionViewModel getViewModel() {
        return viewModel;
    }

    /**
     * RecyclerScreenBindingImpl implements this by storing the model, setting dirty bit 0x20 and
     * requesting a rebind.
     */
    public abstract void setViewModel(app.hilt.PdfInstructionViewModel viewModel);
}
