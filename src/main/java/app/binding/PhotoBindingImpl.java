/*
 * Concrete binding for a FrameLayout root with two id-mapped children. The public constructor
 * fills three slots, and the private one casts slot 1 to PhotoView and slot 2 to ProgressBar for
 * the parent, keeps the root privately, clears its tag and schedules a pass. No variables exist,
 * so executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.ids2.ViewIds;

import io.getstream.photoview.PhotoView;

public class PhotoBindingImpl extends PhotoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // viewSwitch fills slot 1 and viewEditText fills slot 2. Those slots are cast to PhotoView
        // and ProgressBar, so the views with those ids must be of those types or construction
        // throws ClassCastException.
        sViewsWithIds.put(ViewIds.viewSwitch, 1);
        sViewsWithIds.put(ViewIds.viewEditText, 2);
    }
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * -1 sets every bit, so the binding is pending until executeBindings writes 0.
     */
    private long mDirtyFlags = -1L;

    public PhotoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root and the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PhotoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PhotoView) bindings[1]
            , (ProgressBar) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's tag is cleared after mapping, and the children were found by id instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, @Nullable Object bindable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
