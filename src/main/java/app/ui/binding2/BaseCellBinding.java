/*
 * Abstract binding that holds a layout's button, guidelines, content frame, list and toolbar
 * together with a CertificateIncompleteViewModel. The constructor only stores the views a subclass
 * has mapped, and setViewModel is left to the subclass, which marks the model dirty and rebinds.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.certificate.incomplete.CertificateIncompleteViewModel;

public abstract class BaseCellBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final Guideline topGuideline;
    public final Guideline bottomGuideline;
    /**
     * The frame that hosts the included title cell in CellBindingImpl.
     */
    public final FrameLayout contentFrame;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * Has no getter; CellBindingImpl reads it during executeBindings.
     */
    protected CertificateIncompleteViewModel viewModel;

    protected BaseCellBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton button
        , Guideline topGuideline
        , Guideline bottomGuideline
        , FrameLayout contentFrame
        , RecyclerView recyclerView
        , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
        this.contentFrame = contentFrame;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    abstract public void setViewModel(CertificateIncompleteViewModel viewModel);
}
