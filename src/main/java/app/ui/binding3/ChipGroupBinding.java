/*
 * Accepts checked, values and enabled variables for a chip group and stores them in the base class
 * fields. The setters only assign the fields, and a binding pass just clears mDirtyFlags. Because
 * of this, only the constructor's call to invalidateAll leaves a pass pending.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

import app.layouts.BindingIds;

public class ChipGroupBinding extends ChipGroupBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The field starts with every bit set, and the constructor's invalidateAll replaces that with
     * 0x8. The next executeBindings then clears it.
     */
    private long mDirtyFlags = -1L;

    public ChipGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false. null for checkedState or enabled throws
        // NullPointerException when it is unboxed.
        boolean result = true;
        if (BindingIds.checkedState == variableId) {
            setChecked((Boolean) variable);
        } else if (BindingIds.values == variableId) {
            setValues(
                    (int[]) variable);
        } else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setChecked(boolean checked) {
        super.mChecked = checked;
    }

    public void setValues(@Nullable int[] values) {
        // The caller's array reference is kept as is, so later changes to that array are seen
        // through mIds.
        super.mIds = values;
    }

    public void setEnabled(boolean enabled) {
        super.mEnabled = enabled;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // After this pass, hasPendingBindings returns false until invalidateAll runs again.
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private ChipGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ChipGroup) objects[0]);
        this.chipGroup.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
