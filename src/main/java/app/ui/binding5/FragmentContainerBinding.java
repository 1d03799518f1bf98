/*
 * Base type for the data binding of a layout with a text view and a fragment container. It holds a
 * HomeViewModel whose binding into the text view is left to a generated subclass.
 */
package app.ui.binding5;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.auth.inject.HomeViewModel;

public abstract class FragmentContainerBinding extends ViewDataBinding {
    public final TextView textView;

    public final FragmentContainerView fragmentContainer;

    /**
     * Null until setViewModel runs; the subclass reads it while rebinding.
     */
    protected HomeViewModel viewModel;

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setViewModel(HomeViewModel viewModel);

}
