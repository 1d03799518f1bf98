package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data-binding implementation for text frame layouts.
 *
 * <p>Binds text updates to the generated view references on the given {@code View};
 * the visibility and enabled flags are only stored.</p>
 */
public abstract class AbstractTextFrameBinding extends androidx.databinding.ViewDataBinding {

    /**
     * These references are assigned once in the constructor from the slots that mapBindings
     * returned.
     */
    @NonNull
    public final TextView textView;
    @NonNull
    public final FrameLayout container;

    /**
     * visible and enabled are stored by TextFrameBinding, but its m() never reads them.
     */
    protected boolean visible;
    protected boolean enabled;
    @Nullable
    protected CharSequence text;

    /**
     * Binds the generated view references for a text frame view hierarchy.
     *
     * @param bindingComponent data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     * @param componentArgCount number of observable local fields tracked by the binding.
     * @param textView view that displays the text message.
     * @param container container view whose displayed content is managed here.
     */
    protected AbstractTextFrameBinding(@Nullable Object bindingComponent, @NonNull View root, int componentArgCount
        , @NonNull TextView textView
        , @NonNull FrameLayout container
    ) {
        // TextFrameBinding passes 0 here because it observes no fields.
        super(bindingComponent, root, componentArgCount);
        this.textView = textView;
        this.container = container;
    }
}
