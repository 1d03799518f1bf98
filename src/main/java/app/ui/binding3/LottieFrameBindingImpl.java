/*
 * Mirrors LottieFrameAltBindingImpl line for line. It maps the container and the animation view.
 * Its dirty state is a single pending flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without updating any view. hasPendingBindings therefore reports true
 * only between an invalidation and the next pass.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.ViewIds;

import com.airbnb.lottie.LottieAnimationView;

public class LottieFrameBindingImpl extends LottieFrameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the animation view is mapped by id, at index 1; the container at index 0 is found
        // by its tag.
        sViewsWithIds.put(ViewIds.animationView, 1);
    }

    private long mDirtyFlags = -1;

    public LottieFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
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
        // Returns true for every id and stores nothing, since this layout has no variable fields.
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

    
    private LottieFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (LottieAnimationView) bindings[1]
        );
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
