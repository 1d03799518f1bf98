/*
 * Holds the views of a detail screen that a data-binding subclass supplies at construction: an
 * action button, two guidelines, a container, a list and a toolbar, plus a view model slot. The
 * subclass constructor looks up the views and passes them in, and this class stores them as final
 * fields. Subclasses must implement setViewModel to attach a CertificateDateInputViewModel.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cv.certificate.ui.CertificateDateInputViewModel;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    public final MaterialButton actionButton;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final FrameLayout container;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    /**
     * Nothing in this class assigns it, so it stays null until a subclass writes it.
     */
    protected CertificateDateInputViewModel viewModel;

    /**
     * Stores each view exactly as given, with no lookup or null check of its own; modCount goes
     * unchanged to ViewDataBinding's constructor.
     */
    protected AbstractDetailBinding(Object parent, View root, int modCount,
                                    MaterialButton actionButton, Guideline startGuideline,
                                    Guideline endGuideline, FrameLayout container,
                                    RecyclerView recyclerView, Toolbar toolbar) {
        super(parent, root, modCount);
        this.actionButton = actionButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CertificateDateInputViewModel viewModel);
}
