/*
 * Turns the visible flag and image data into updates on secondImage. Each setter stores its value,
 * ORs in its own dirty bit under the lock, notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose mask shares a
 * bit with them. invalidateAll sets a third bit that both masks include, so the constructor's call
 * forces one full pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BindingIds;
import app.layouts.ViewIds;

import com.soldania.core.data.model.ImageData;
import ui.binding2.ViewBindings;
import ui.binding2.ImageViewBindings;

public class ImageOverlayBindingImpl extends ImageOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // firstImage is found by its id rather than a tag and lands at index 2; no binding touches
        // it.
        sViewsWithIds.put(ViewIds.firstImage, 2);
    }

    /**
     * Bits: 0x1 visible, 0x2 imageData, 0x4 full invalidation; the initial all-ones value is
     * replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;

    public ImageOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int _f, Object object, int index) {
        switch (_f) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int _f, Object variable) {
        // Only the two declared ids are accepted; any other id changes nothing and returns false.
        if (BindingIds.visible == _f) {
            setVisible((Boolean) variable);

            return true;
        }
        if (BindingIds.imageData == _f) {
            setImageData((ImageData) variable);

            return true;
        }
        return false;
    }
    @Override
    public void setVisible(Boolean visible) {
        this.visible  = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.visible);
        super.requestRebind();
    }
    @Override
    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.imageData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset in one locked step, so a setter running after it marks its bit
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = this.visible;
        ImageData imageData = this.imageData;
        boolean visibleBoolean = false;
        // Mask 0x5 = visible or invalidation; safeUnbox turns a null visible into false, while
        // setFocusability below receives the boxed value.
        if ((dirtyFlags & 0x5L) != 0) {
            visibleBoolean = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindings.setForegroundEnabled(this.secondImage, visibleBoolean);
            ViewBindings.setFocusability(this.secondImage, visible, visible);
        }
        // Example: setImageData alone leaves 0x2; 0x2 & 0x6 = 2 but 0x2 & 0x5 = 0, so only the
        // image reloads.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindings.loadImageIfVisible(this.secondImage, imageData, null);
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
            // Assigns instead of ORing; 0x4 is in both masks, so no overwritten bit is lost.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    
    private ImageOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings array: 0 root layout, 1 secondImage, 2 firstImage.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1], (ConstraintLayout) bindings[0]
        );
        this.secondImage.setTag(null);
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
