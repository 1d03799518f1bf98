/*
 * Wraps a single root view that has no bound variables. setVariable ignores its id and value, and
 * a binding pass only clears the pending bits. invalidateAll sets bit 0x1, so hasPendingBindings
 * returns true until the next pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MaterialButtonBinding extends AbstractPlainViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The field starts with every bit set, and the constructor's invalidateAll replaces that with
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public MaterialButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings collects one view, and the private constructor passes it to the base class.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // It returns true for every id, so the result cannot show whether a variable exists.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only marks a pass as pending, because executeBindings writes no view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private MaterialButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (View) objects[0]);
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
