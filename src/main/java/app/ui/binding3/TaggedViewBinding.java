package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Data-binding implementation for tagged view layouts.
 *
 * <p>Generated bindings expose the referenced views and bind the provided values
 * to that view hierarchy.</p>
 */
public class TaggedViewBinding extends AbstractTaggedViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Tracks which bound values changed since the last binding pass.
    private long mDirtyFlags = -1L;

    /**
     * Binds the generated view references for a tagged view hierarchy.
     *
     * @param component data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     */
    public TaggedViewBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // The single slot holds the only bound view.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 1, sIncludes, sViewsWithIds));
    }

    private TaggedViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[0]
            );
        // The tag mapBindings used to find the view is cleared once the reference is held.
        this.root.setTag(null);
        setRootTag(root);
        // Mark all bindings dirty so the first pass runs.
        invalidateAll();
    }

    /**
     * Returns whether any binding is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    /**
     * Marks every binding dirty and requests a fresh pass through the binding pipeline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object component, int bindingSetting) {
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object component) {
        // Every id is accepted and its value is ignored, so this never returns false.
        return true;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind. Clearing the flags is all the pass does, which makes hasPendingBindings()
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
