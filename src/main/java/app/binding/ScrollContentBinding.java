/*
 * Abstract binding that holds a NestedScrollView and the LinearLayout inside it, both set once by
 * a subclass constructor after the base ViewDataBinding has been built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Both views are passed in by a subclass, and neither is created here.
 */
public abstract class ScrollContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final NestedScrollView scrollView;

    protected ScrollContentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout linearLayout, NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.linearLayout = linearLayout;
        this.scrollView = scrollView;
    }
}
