/*
 * Base binding for a layout whose only bound view is a FragmentContainerView, exposed as a final
 * field set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FragmentContainerBinding extends ViewDataBinding {

    public final FragmentContainerView fragmentContainer;


    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }



}
