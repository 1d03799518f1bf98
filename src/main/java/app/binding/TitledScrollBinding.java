/*
 * Abstract binding for a scrolling layout whose frame holds an included title card. It exposes the
 * scroll view, the frame and the card's own nested binding. Two bindable text values, title and
 * subtitle, are declared with abstract setters that subclasses must implement to push the text
 * into the card.
 */
package app.binding;

import app.ui.binding3.ImageCardBinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitledScrollBinding extends ViewDataBinding {
    /**
     * A nested binding for the included layout, not a view, so its views and setters are reached
     * through it.
     */
    @NonNull
    public final ImageCardBinding cellTitle;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @Bindable
    protected CharSequence subtitle;
    @Bindable
    protected CharSequence title;

    protected TitledScrollBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageCardBinding cellTitle, FrameLayout frameLayout,
            NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cellTitle = cellTitle;
        this.frameLayout = frameLayout;
        this.scrollView = scrollView;
    }

    public abstract void setTitle(@NonNull CharSequence title);

    public abstract void setSubtitle(@NonNull CharSequence subtitle);
}
