package app.ui.binding3;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Data-binding implementation for radio item layouts.
 *
 * <p>Binds label text, custom state, and selection flags to the generated view references
 * on the given {@code View}.</p>
 */
public abstract class AbstractRadioItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * These references are assigned once in the constructor from the slots that mapBindings
     * returned.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final RadioButton radioButton;

    /**
     * These hold the last values given to the RadioItemBinding setters, which RadioItemBinding.m()
     * reads on each pass.
     */
    protected boolean visible;
    @Nullable
    protected CharSequence title;
    @Nullable
    protected CharSequence subtitle;
    @Nullable
    protected CharSequence secondaryText;
    @Nullable
    protected CharSequence hintText;
    protected boolean checked;
    protected boolean enabled;
    @Nullable
    protected CharSequence contentDescription;
    @Nullable
    protected int[] offsets;

    /**
     * Binds the generated view references for a radio item view hierarchy.
     *
     * @param bindingComponent data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     * @param componentArgCount number of observable local fields tracked by the binding.
     * @param container container view whose displayed content is managed here.
     * @param titleView view that displays the title text portion.
     * @param subtitleView view that displays the subtitle text portion.
     * @param radioButton radio button view reflecting the selection state.
     */
    protected AbstractRadioItemBinding(@Nullable Object bindingComponent, @NonNull View root, int componentArgCount
        , @NonNull ConstraintLayout container
        , @NonNull TextView titleView
        , @NonNull TextView subtitleView
        , @NonNull RadioButton radioButton
    ) {
        // RadioItemBinding passes 0 here because it observes no fields.
        super(bindingComponent, root, componentArgCount);
        // Each parameter fills exactly one final field; none is copied or checked here.
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.radioButton = radioButton;
    }
}
