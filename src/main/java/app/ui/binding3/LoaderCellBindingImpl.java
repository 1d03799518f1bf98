/*
 * Binds a FrameLayout that includes another layout, and holds and drives that layout's own
 * binding. It has no variables. executeBindings clears its own mask and then runs the included
 * LottieFrameBinding's bindings. invalidateAll and hasPendingBindings also reach into the child,
 * so parent and child refresh as one.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.LayoutIds;

public class LoaderCellBindingImpl extends LoaderCellBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The view at binding index 0, the container, includes the layout cell__loader;
        // mapBindings binds it and stores the child's binding at index 1.
        includes = new IncludedLayouts(2);
        includes.setIncludes(0, new String[]{"cell__loader"}, new int[]{1}, new int[]{LayoutIds.cell__loader});
        viewsWithIds = null;
    }

    @Nullable
    private final LottieFrameBinding cellLoader;

    @NonNull
    private final FrameLayout container;

    private long dirtyBits = -1L;

    public LoaderCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private LoaderCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        super(bindingComponent, root, 0);

        this.cellLoader = (LottieFrameBinding) bindings[1];
        // Registers the child with this binding, so the child's rebind requests go through this
        // one.
        setContainedBinding(this.cellLoader);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object data) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int id, Object o, int i1) {
        return false;
    }

    @Override
    protected void executeBindings() {

        synchronized (this) {
            this.dirtyBits = 0;
        }

        // The child's bindings run in the same pass as the parent's, after the parent's mask is
        // cleared.
        ViewDataBinding.executeBindingsOn(this.cellLoader);
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {
            if (this.dirtyBits != 0) {
                return true;
            }
        }

        // Pending work in the included layout counts as pending here, because this binding is the
        // one that runs it.
        if (this.cellLoader.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            this.dirtyBits = 0x1;
        }

        // The child is invalidated too, so a full refresh also reapplies the included layout.
        this.cellLoader.invalidateAll();
        requestRebind();
    }
}
