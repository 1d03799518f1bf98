package app.ui.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quatavio.JobTitleViewModel;

/**
 * Holds the views of the job search screen and its JobTitleViewModel. The view references
 * are final and assigned once in the constructor.
 */
public abstract class SearchBindingBase extends ViewDataBinding {
    public final EditText searchInput;
    public final RecyclerView resultList;
    public final Toolbar toolbar;
    protected JobTitleViewModel viewModel;

    protected SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        EditText searchInput, RecyclerView resultList, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.resultList = resultList;
        this.toolbar = toolbar;
    }

    public JobTitleViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(JobTitleViewModel viewModel);

}
