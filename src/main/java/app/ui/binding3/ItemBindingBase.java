/*
 * Holds a checkbox, a ConstraintLayout and two text views for a data-binding layout, and passes
 * the first argument, root and local field count to ViewDataBinding. The protected fields below
 * are bound values that subclasses set and later read when binding.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ItemBindingBase extends ViewDataBinding {
    public final MaterialCheckBox checkBox;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    protected ItemBindingBase(Object interlocutor, View root, int localFieldCount, MaterialCheckBox checkBox, ConstraintLayout layout,
                              TextView label, TextView subLabel) {
        super(interlocutor, root, localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = layout;
        this.titleView = label;
        this.subtitleView = subLabel;
    }

    /**
     * Never assigned in this class, so each starts at its default, null or false, until a subclass
     * sets it.
     */
    protected int[] idList;
    protected boolean selected;
    protected boolean checked;
    protected boolean enabled;
    protected CharSequence titleText;
    protected CharSequence captionText;
    protected CharSequence hintText;
    protected CharSequence headerText;
    protected CharSequence footerText;
}
