/*
 * Concrete camera screen binding that builds its view references from a slot table and two
 * included layouts, then drives the two nested control bindings. Invalidation, pending checks, the
 * lifecycle owner and each binding pass are forwarded to both children, and a change reported by
 * either child sets its own dirty bit here so a rebind is queued. It has no variables of its own.
 */
package app.ui.binding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import camera.BindingVariables;
import camera.CameraLayoutIds;
import camera.ViewIds;

public class CameraScreenBindingImpl extends CameraScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eleven slots. Each include entry names a container slot and the slot its binding lands
        // in: slot 1's container holds the camera control layout, bound into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1
            , new String[] {"layout_camera_control"}
            , new int[] {3}
            , new int[] {CameraLayoutIds.layout_camera_control});
        sIncludes.setIncludes(2
            , new String[] {"layout_camera_preview_control"}
            , new int[] {4}
            , new int[] {CameraLayoutIds.layout_camera_preview_control});
        // Slots 5 to 10 are plain views found by id; slots 0 to 4 hold the root, the two
        // containers and the two included bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.cameraView, 5);
        sViewsWithIds.put(ViewIds.overlay, 6);
        sViewsWithIds.put(ViewIds.imageView, 7);
        sViewsWithIds.put(ViewIds.leftView, 8);
        sViewsWithIds.put(ViewIds.rightView, 9);
        sViewsWithIds.put(ViewIds.toolbar, 10);
    }
    private final ConstraintLayout rootLayout;

    public CameraScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CameraScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field ids, 0 and 1, which onFieldChange sends to the preview and camera
        // control handlers.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (androidx.camera.view.CameraView2) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (app.ui.binding4.CaptionBinding) bindings[3]
            , (app.ui.binding4.ButtonBarBinding) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.soldania.feature.camera.assisted.CameraOverlay) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        // Registering the nested bindings lets their changes reach onFieldChange and ties their
        // rebinding to this binding.
        setContainedBinding(this.cameraControlBinding);
        setContainedBinding(this.previewControlBinding);
        this.controlsLayout.setTag(null);
        this.previewLayout.setTag(null);
        // Slot 0 is the ConstraintLayout root, kept in a private field because the base class has
        // no field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the 'all' bit 0x4 is set, not the per-child bits; the children are invalidated
            // directly below.
            mDirtyFlags = 0x4L;
        }
        cameraControlBinding.invalidateAll();
        previewControlBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either nested binding counts as pending here too.
        if (cameraControlBinding.hasPendingBindings()) {
            return true;
        }
        if (previewControlBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variables are declared, so any id is reported as set and ignored.
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so they share this screen's lifecycle.
        this.cameraControlBinding.setLifecycleOwner(lifecycleOwner);
        this.previewControlBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePreviewControl((app.ui.binding4.ButtonBarBinding) object, fieldId);
            case 1 :
                return onChangeCameraControl((app.ui.binding4.CaptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePreviewControl(app.ui.binding4.ButtonBarBinding PreviewControl, int fieldId) {
        // Only a whole-binding change (the _all id) marks bit 0x1; any other field id returns
        // false.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCameraControl(app.ui.binding4.CaptionBinding CameraControl, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no expression depends on them; the pass
        // only runs pending bindings in both children.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(cameraControlBinding);
        ViewDataBinding.executeBindingsOn(previewControlBinding);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): previewControl
        flag 1 (0x2L): cameraControl
        flag 2 (0x4L): all
    flag mapping end*/
}
