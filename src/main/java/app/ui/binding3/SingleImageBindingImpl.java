/*
 * Loads one ImageData into the image view. setImageData stores the value, marks bit 0x1, notifies
 * the image property and requests a rebind. executeBindings clears the bits and calls
 * loadImageIfVisible when either bit 0x1 or the invalidation bit 0x2 is set. The constructor's
 * invalidateAll therefore loads the initial, possibly null, value once.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BindingIds;

import com.soldania.core.data.model.ImageData;
import ui.binding2.ImageViewBindings;

public class SingleImageBindingImpl extends SingleImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: both views, the root at index 0 and the image at index 1, are located by tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;

    public SingleImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int _f, Object object, int index) {
        switch (_f) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int _f, Object variable) {
        // Only the id BindingIds.image is accepted; it is also the property setImageData notifies.
        if (BindingIds.image == _f) {
            setImageData((ImageData) variable);

            return true;
        }
        return false;
    }
    @Override
    public void setImageData(ImageData image) {
        this.imageData = image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.image);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageData imageData = this.imageData;
        // Mask 0x3: a setter call gives 0x1 and invalidateAll gives 0x2; either one triggers the
        // load.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindings.loadImageIfVisible(this.imageView, imageData, null);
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
            // Overwrites rather than ORs; 0x2 is in the only mask, so no pending update is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    
    private SingleImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[0]
        );
        this.imageView.setTag(null);
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
