/*
 * Abstract binding that holds a PhotoView and a ProgressBar, both set once by a subclass
 * constructor after the base ViewDataBinding has been built.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import io.getstream.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final ProgressBar progressBar;

    protected PhotoBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PhotoView photoView, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.progressBar = progressBar;
    }
}
