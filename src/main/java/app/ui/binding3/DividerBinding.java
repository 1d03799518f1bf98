/*
 * Holds the one divider view of a layout that has no bound variables.
 */
package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class DividerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View divider;

    protected DividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.divider = divider;
    }
}
