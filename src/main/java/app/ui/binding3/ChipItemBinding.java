/*
 * Declares the views and bound values of a chip list item layout as an abstract data-binding base
 * class, which concrete bindings such as ChipItemFullBinding extend. The constructor passes the
 * binding component, root view and observable-field count to ViewDataBinding, then keeps the ten
 * child views that the subclass resolves from the inflated layout. Subclass setters write the
 * protected value fields, and the subclass reads them back when it pushes values into these views.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.soldania.core.data.model.ImageData;

public abstract
class ChipItemBinding
        extends ViewDataBinding
{
    public final Chip chip;
    public final View divider;
    public final View activeIndicator;
    public final Guideline startGuideline;
    public final Guideline endGuideline;
    public final ImageView imageView;
    public final ImageView iconView;
    public final ConstraintLayout container;
    public final TextView titleView;
    public final TextView subtitleView;

    /**
     * Views arrive already resolved and cast by the subclass, in this parameter order.
     * localFieldCount is the number of observable fields the binding tracks; ChipItemFullBinding
     * passes 0.
     */
    protected
    ChipItemBinding(Object componentBinding, View root, int localFieldCount
            , Chip chip
            , View divider
            , View activeIndicator
            , Guideline startGuideline
            , Guideline endGuideline
            , ImageView imageView
            , ImageView iconView
            , ConstraintLayout container
            , TextView titleView
            , TextView subtitleView
    )
    {
        super(componentBinding, root, localFieldCount);
        this.chip = chip;
        this.divider = divider;
        this.activeIndicator = activeIndicator;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.imageView = imageView;
        this.iconView = iconView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * These three setters and setSummary are the only setters declared here, so they are the only
     * ones callers can reach through this base type; the other values have setters only on the
     * subclass.
     */
    public abstract void setChipLabel(@Nullable CharSequence chipLabel);
    public abstract void setSelected(boolean selected);
    public abstract void setActive(boolean active);

    /**
     * These hold the values last handed to the setters, so they keep whatever was set even before
     * a rebind has run. The Boolean fields may be null, while the boolean fields default to false.
     */
    protected Boolean enabledFlag;
    protected int[] margins;
    protected CharSequence summary;
    protected CharSequence title;
    protected CharSequence label;
    protected CharSequence caption;
    protected CharSequence description;
    protected Boolean flagged;
    protected CharSequence contentDescription;
    protected CharSequence hint;
    protected CharSequence badgeText;
    protected boolean active;
    protected boolean selected;
    protected boolean highlighted;
    protected CharSequence imageDescription;
    protected CharSequence chipLabel;
    protected ImageData primaryImage;
    protected ImageData secondaryImage;
    protected ColorStateList tintList;

    public abstract void setSummary(CharSequence summary);

}
