/*
 * Pushes a label, a checked flag, an integer array and a hint into the button, the layout and the
 * switch of a button-and-switch row. Each setter stores its value in the base class, ORs its own
 * bit into mDirtyFlags under the object lock and requests a rebind. executeBindings later takes
 * and clears those bits in one step and rewrites only the views whose bit, or the refresh-all bit
 * 0x10, is set. The constructor picks out the mapped views, clears their tags and calls
 * invalidateAll, so the first pass writes every view.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.layouts.BindingIds;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;

public class ButtonSwitchBinding extends ButtonSwitchBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The bits are 0x1 values, 0x2 checked, 0x4 title, 0x8 hint and 0x10 refresh all. The field
     * starts with every bit set, and invalidateAll in the constructor replaces that with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ButtonSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings fills a three-slot array with the layout's views, and the private
        // constructor below reads them by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false. A value of the wrong type throws ClassCastException, and
        // null for checked throws NullPointerException when it is unboxed for setChecked.
        boolean result = true;
        if (BindingIds.values == variableId) {
            setValues(
                    (int[]) variable);
        } else if (BindingIds.checked == variableId) {
            setChecked(
                    (Boolean) variable);
        } else if (BindingIds.text == variableId) {
            setTitle(
                    (CharSequence) variable);
        } else if (BindingIds.hint == variableId) {
            setHint(
                    (CharSequence) variable);
        } else {
            result = false;
        }
        return result;
    }

    public void setHint(@Nullable CharSequence hint) {
        // The value is stored before the bit is set, so the pass triggered by requestRebind reads
        // the new value. Every setter below follows the same order.
        super.mHint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.hint);
        super.requestRebind();
    }

    public void setValues(@Nullable int[] values) {
        super.mValues = values;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.values);
        super.requestRebind();
    }

    public void setChecked(boolean checked) {
        super.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    public void setTitle(@Nullable CharSequence title) {
        super.mLabel = title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are read and cleared under one lock. A setter that runs during this pass
            // therefore sets its bit again and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // value reads
        int[] values = super.mValues;
        boolean checked = super.mChecked;
        CharSequence title = super.mLabel;
        CharSequence hint = super.mHint;

        // The mask 0x14 means title (0x4) or refresh all (0x10). For example, after only setTitle
        // the flags are 0x4, so 0x4 & 0x14 is nonzero and only the button text is rewritten.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.button, title);
        }
        // The mask 0x11 means values or refresh all.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewGroupBindings.setCustomState2(layout, values);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            CompoundButtonBindingAdapter.setChecked(switchView, checked);
        }
        // The hint only becomes the switch's content description and is never shown as text.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindings.setContentDesc(switchView, hint);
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
            // The flags are replaced rather than ORed, because 0x10 alone is part of every mask in
            // executeBindings.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    private ButtonSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (MaterialButton) objects[1]
                , (ConstraintLayout) objects[0]
                , (SwitchMaterial) objects[2]);
        this.button.setTag(null);
        this.layout.setTag(null);
        this.switchView.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
