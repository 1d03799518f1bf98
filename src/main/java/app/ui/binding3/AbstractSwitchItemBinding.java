package app.ui.binding3;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soldania.core.data.model.ImageData;

/**
 * Data-binding implementation for switch item layouts.
 *
 * <p>Binds label text, custom state, selection flags, icons, and tints to the generated
 * view references on the given {@code View}.</p>
 */
public abstract class AbstractSwitchItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * These references are assigned once in the constructor from the slots that mapBindings
     * returned.
     */
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final SwitchMaterial switchView;

    /**
     * These hold the last values given to the SwitchItemBinding setters. iconSelected and
     * enabledState are boxed Booleans, so they can stay null.
     */
    protected boolean visible;
    @Nullable
    protected CharSequence contentDescription;
    @Nullable
    protected CharSequence subtitle;
    @Nullable
    protected int[] offsets;
    @Nullable
    protected CharSequence hintText;
    protected boolean checked;
    /**
     * This may be null; it is passed straight to animateVisibility together with the icon-presence
     * flag.
     */
    @Nullable
    protected Boolean iconSelected;
    @Nullable
    protected CharSequence switchText;
    @Nullable
    protected ImageData icon;
    @Nullable
    protected CharSequence title;
    @Nullable
    protected CharSequence secondaryText;
    /**
     * A null value ends up disabling the container, because SwitchItemBinding unboxes it with
     * safeUnbox.
     */
    @Nullable
    protected Boolean enabledState;
    @Nullable
    protected ColorStateList tint;

    /**
     * Binds the generated view references for a switch item view hierarchy.
     *
     * @param bindingComponent data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     * @param componentArgCount number of observable local fields tracked by the binding.
     * @param icon small icon or artwork that represents this item.
     * @param container container view whose displayed content is managed here.
     * @param titleView view that displays the title text portion.
     * @param subtitleView view that displays the subtitle text portion.
     * @param switchView switch control that toggles the bound boolean value.
     */
    protected AbstractSwitchItemBinding(@Nullable Object bindingComponent, @NonNull View root, int componentArgCount
        , @NonNull ImageView icon
        , @NonNull ConstraintLayout container
        , @NonNull TextView titleView
        , @NonNull TextView subtitleView
        , @NonNull SwitchMaterial switchView
    ) {
        // SwitchItemBinding passes 0 here because it observes no fields.
        super(bindingComponent, root, componentArgCount);
        // The icon parameter fills the field iconView.
        this.iconView = icon;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.switchView = switchView;
    }
}
