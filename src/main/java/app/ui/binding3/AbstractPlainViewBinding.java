package app.ui.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data-binding implementation for plain view layouts.
 *
 * <p>Generated bindings expose the referenced views and bind the provided values
 * to that view hierarchy.</p>
 */
public abstract class AbstractPlainViewBinding extends androidx.databinding.ViewDataBinding {

    /**
     * This is assigned once in the constructor from the rootView argument.
     */
    @NonNull
    public final View root;

    /**
     * Binds the generated view references for a plain view hierarchy.
     *
     * @param bindingComponent data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     * @param componentArgCount number of observable local fields tracked by the binding.
     * @param rootView view supplied by the generated binding.
     */
    protected AbstractPlainViewBinding(@Nullable Object bindingComponent, @NonNull View root, int componentArgCount
        , @NonNull View rootView
    ) {
        // The root argument goes only to the superclass; the field is filled from rootView.
        super(bindingComponent, root, componentArgCount);
        this.root = rootView;
    }
}
