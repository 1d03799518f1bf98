/*
 * Base binding for a layout with a single PhotoView. It also keeps a StateViewModel reference that
 * subclasses fill through a setter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import common.state.reporting.StateViewModel;

import io.getstream.photoview.PhotoView;

public abstract class PhotoViewBinding extends ViewDataBinding {

    protected StateViewModel viewModel;
    public final PhotoView photoView;



    protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,PhotoView photoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }


}
