/*
 * Declares the views and bound text values of a card with a title, subtitle, value and two chips,
 * as the abstract base that ChipCardBindingImpl fills in. The constructor receives views that are
 * already located and keeps them in final public fields. The protected CharSequence fields hold
 * the latest values given to the setters, and the subclass's executeBindings pushes them into the
 * views. Only four setters are declared here; the subclass adds setters for the title, subtitle
 * hint and value label.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.chip.Chip;

/**
 * Public final view fields let callers reach the card's views directly, with no further lookup,
 * for as long as the binding lives.
 */
public abstract class ChipCardBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Chip primaryChip;

    @NonNull
    public final Chip secondaryChip;

    @NonNull
    public final View divider;

    @NonNull
    public final Guideline startGuide;

    @NonNull
    public final Guideline endGuide;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView value;

    /**
     * Each value starts as null and is written by a setter before a rebind; null is allowed for
     * every one of them.
     */
    protected CharSequence secondaryChipText;

    protected CharSequence subtitleText;

    protected CharSequence subtitleHint;

    protected CharSequence titleText;

    protected CharSequence primaryChipText;

    protected CharSequence valueText;

    protected CharSequence valueLabel;

    /**
     * The arguments must be the layout's views, cast from the binding array in the order the
     * subclass uses, and none may be null.
     */
    protected ChipCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                               Chip primaryChip,
                               Chip secondaryChip,
                               View divider,
                               Guideline startGuide,
                               Guideline endGuide,
                               ConstraintLayout root,
                               TextView title,
                               TextView subtitle,
                               TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryChip = primaryChip;
        this.secondaryChip = secondaryChip;
        this.divider = divider;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.root = root;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
    }

    /**
     * Each setter records its value and schedules a rebind, so the views change at the next
     * execution pass and not during the call.
     */
    public abstract void setSubtitleText(@Nullable CharSequence subtitleText);

    public abstract void setPrimaryChipText(@Nullable CharSequence primaryChipText);

    public abstract void setValueText(@Nullable CharSequence valueText);

    public abstract void setSecondaryChipText(@Nullable CharSequence secondaryChipText);
}
