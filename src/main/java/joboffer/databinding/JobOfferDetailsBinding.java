/*
 * Holds the view references and view-model slot for the job offer details layout binding: a submit
 * button, the content layout, a list and a toolbar, each stored once by the constructor. How
 * setViewModel turns model state into view changes is left to the concrete subclass.
 */
package joboffer.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.soldania.feature.joboffer.details.JobOfferDetailsViewModel;

public abstract class JobOfferDetailsBinding extends ViewDataBinding {
    public final MaterialButton button;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    /**
     * Last model passed to setViewModel; the subclass reads it on each rebind.
     */
    protected JobOfferDetailsViewModel viewModel;

    protected JobOfferDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MaterialButton button, ConstraintLayout contentLayout,
            RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(JobOfferDetailsViewModel viewModel);
}
