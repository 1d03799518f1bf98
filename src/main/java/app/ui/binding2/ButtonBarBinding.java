/*
 * Declares the view fields of a layout with two buttons, two guidelines, a list and a toolbar,
 * plus a CvReviewViewModel slot that subclasses fill through setViewModel while ViewDataBinding
 * drives rebinding. The view references are final and are set once in the constructor from
 * arguments the subclass passes in.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.cv.review.CvReviewViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final RecyclerView itemList;
    public final Toolbar toolbar;
    /**
     * Null until a subclass's setViewModel stores a model; it is protected so that subclass can
     * read it in its own binding pass.
     */
    protected CvReviewViewModel viewModel;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton firstButton, MaterialButton secondButton, Guideline startGuideline,
        Guideline endGuideline, RecyclerView itemList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.itemList = itemList;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(CvReviewViewModel viewModel);

}
