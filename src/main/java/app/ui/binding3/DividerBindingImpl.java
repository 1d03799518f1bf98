/*
 * Binds a layout that holds a single divider view and no variables, so the dirty mask only records
 * whether a pass is pending after construction or invalidateAll.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DividerBindingImpl extends DividerBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private long dirtyBits = -1L;

    public DividerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One binding slot, index 0, holds the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private DividerBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (View) bindings[0]
        );

        this.divider.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object data) {
        // Returns true for every id and stores nothing, since the layout has no variables to set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int id, Object o, int i1) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            // There is nothing to push into the view; clearing the mask is what makes
            // hasPendingBindings report false afterwards.
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyBits == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x1 is the only bit used; it just marks a pass as pending.
            this.dirtyBits = 0x1;
        }

        requestRebind();
    }
}
