/*
 * Exposes an overlay view and its FrameLayout container, and OverlayBindingImpl binds no variables
 * to either.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OverlayBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final FrameLayout container;

    protected OverlayBinding(Object component, View view, int level, View overlay, FrameLayout container) {
        super(component, view, level);
        this.overlay = overlay;
        this.container = container;
    }
}
