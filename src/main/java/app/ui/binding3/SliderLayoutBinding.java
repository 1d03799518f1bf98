/*
 * Maps a layout, a slider and a label without binding any variable. setVariable ignores its input,
 * and a binding pass only clears mDirtyFlags. The layout sits at index 0 of the mapped array, and
 * the slider and the label are placed through their ids at 1 and 2.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;

import app.layouts.ViewIds;

public class SliderLayoutBinding extends SliderLayoutBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The slider and the label are listed by view id, so mapBindings stores them at indexes 1
        // and 2, where the constructor reads them.
        sViewsWithIds.put(ViewIds.slider, 1);
        sViewsWithIds.put(ViewIds.label, 2);
    }

    private long mDirtyFlags = -1L;

    public SliderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // It returns true for any id and stores nothing.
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

    private SliderLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) objects[0]
                , (TextView) objects[2]
                , (Slider) objects[1]);
        // Only the layout's tag is cleared, since the slider and the label were placed by id.
        this.layout.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
