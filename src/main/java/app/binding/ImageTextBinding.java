/*
 * Abstract binding that exposes an ImageView and a TextView, plus a bindable StateViewModel that
 * subclasses fill through their setters.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import common.state.reporting.StateViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    /**
     * Protected so that only a subclass writes it, here through setModel or setVariable.
     */
    @Bindable
    protected StateViewModel model;

    protected ImageTextBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}
