/*
 * Abstract binding for an overlay layout with two image views and a ConstraintLayout. It binds two
 * values, an ImageData and a nullable Boolean visibility flag, kept in protected fields that
 * subclass setters fill.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldania.core.data.model.ImageData;

public abstract class ImageOverlayBinding extends ViewDataBinding {
   
    public final ImageView firstImage;
   
    public final ImageView secondImage;
   
    public final ConstraintLayout root;
  
    protected ImageData imageData;
  
    /**
     * Boxed, so it may be null; ImageOverlayBindingImpl unboxes null as false.
     */
    protected Boolean visible;
    
    protected ImageOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage, ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.root = root;
    }
    public abstract void setVisible(Boolean visible);
    public abstract void setImageData(ImageData imageData);
}
