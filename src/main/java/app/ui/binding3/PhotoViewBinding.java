/*
 * Abstract binding whose only view is a PhotoView, stored once by the constructor; it declares no
 * bindable values.
 */
package app.ui.binding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.getstream.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {
   
    public final PhotoView photoView;
    
    protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }
}
