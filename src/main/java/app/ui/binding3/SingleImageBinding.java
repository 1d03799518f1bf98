/*
 * Abstract binding for a ConstraintLayout and one ImageView, with a single bindable ImageData
 * value stored in a protected field and applied by a subclass through setImageData.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldania.core.data.model.ImageData;

public abstract class SingleImageBinding extends ViewDataBinding {
   
    public final ImageView imageView;
   
    public final ConstraintLayout root;
  
    protected ImageData imageData;
    
    protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.root = root;
    }
    public abstract void setImageData(ImageData image);
}
