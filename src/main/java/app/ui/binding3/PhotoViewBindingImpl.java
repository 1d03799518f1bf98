/*
 * Binding for a layout whose root is the PhotoView itself. With no id-mapped views, mapBindings
 * finds that single view by tag, and the constructor clears the tag. The rebind cycle only tracks
 * a pending flag, which invalidateAll sets and executeBindings clears without updating anything.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.getstream.photoview.PhotoView;

public class PhotoViewBindingImpl extends PhotoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the one view is the root, located by tag.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1;

    public PhotoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int _f, Object object, int index) {
        switch (_f) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int _f, Object variable) {
        // Returns true for any id; there is nothing to store.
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
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    
    private PhotoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (PhotoView) bindings[0]
        );
        this.photoView.setTag(null);

        setRootTag(root);
        // Leaves one pending pass, so hasPendingBindings is true until the first executeBindings.
        invalidateAll();
    }
}
