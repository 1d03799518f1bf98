/*
 * Binds a layout that has no variables. It only resolves the overlay view by id and the container,
 * and its rebind pass does nothing but clear the pending bit that invalidateAll sets.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.ViewIds;

public class OverlayBindingImpl extends OverlayBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // The overlay is found by id at slot 1, and slot 0 is the container.
        sViewsWithIds.put(ViewIds.overlay, 1);
    }

    public OverlayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, so callers see every variable as accepted.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views are updated, and clearing the bit makes hasPendingBindings false after the
            // first pass.
            mDirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private OverlayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                               @NonNull Object[] bindParts) {
        super(bindingComponent, view, 0, (View) bindParts[1], (FrameLayout) bindParts[0]);
        // Only the container's tag is cleared, and the overlay reference is stored as mapped.
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
