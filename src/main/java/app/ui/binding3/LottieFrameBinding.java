/*
 * Abstract binding for a FrameLayout container and a LottieAnimationView; it declares no bindable
 * values, only two final view references set once by the constructor.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieFrameBinding extends ViewDataBinding {
   
    public final FrameLayout container;
   
    public final LottieAnimationView animationView;
    
    protected LottieFrameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.animationView = animationView;
    }
}
