/*
 * Binds one title variable to the toolbar's text. setTitle stores it in mText, sets bit 0x1 and
 * requests a rebind. Each pass copies and clears the flags, then passes the current title to
 * ToolbarBindings.setTitleText whenever the title bit or the 'all' bit is set. The other views are
 * only found by id and never bound.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BindingIds;
import camera.ViewIds;
import ui.binding2.ToolbarBindings;

public class ToolbarActionBindingImpl extends ToolbarActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the toolbar, which is not in this table; the camera view,
        // action button and icon take slots 2 to 4.
        sViewsWithIds.put(ViewIds.cameraView, 2);
        sViewsWithIds.put(ViewIds.actionButton, 3);
        sViewsWithIds.put(ViewIds.actionIcon, 4);
    }
    private final FrameLayout rootLayout;

    public ToolbarActionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToolbarActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.camera.view.CameraView2) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // invalidateAll sets the 'all' bit 0x2, so the next pass reapplies the title even when
            // it has not changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the title id is accepted; a value that is not a CharSequence fails the cast.
        if (BindingIds.title == variableId) {
            setTitle((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(CharSequence Title) {
        this.mText = Title;
        // Set under the lock because executeBindings reads and clears the flags inside a
        // synchronized block.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = mText;

        // Mask 0x3 matches the title bit or the 'all' bit; a null title is passed on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ToolbarBindings.setTitleText(toolbar, title);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): all
    flag mapping end*/
}
