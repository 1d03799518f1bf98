/*
 * Base binding for a photo screen, holding final references to its photo view and toolbar, which
 * the concrete subclass passes in.
 */
package app.ui.binding4;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import io.getstream.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

    public final PhotoView photoView;
    public final Toolbar toolbar;

    protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PhotoView photoView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
        this.toolbar = toolbar;
    }
}
