/*
 * Base binding for a caption layout, holding final references to its icon, its label and the
 * container that holds them, all passed in by the concrete subclass.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CaptionBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout container;
    public final TextView labelView;

    protected CaptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView, LinearLayout container, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.container = container;
        this.labelView = labelView;
    }
}
