/*
 * Base for a cell binding that has no public views or variables; it only passes its arguments to
 * ViewDataBinding.
 */
package app.ui.binding3;

import android.view.View;

public abstract class LoaderCellBinding extends androidx.databinding.ViewDataBinding {

    protected LoaderCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
