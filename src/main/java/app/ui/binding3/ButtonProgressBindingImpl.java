/*
 * Copies five variables into a MaterialButton, its FrameLayout container and a ProgressBar. Each
 * setter stores a field, sets one dirty bit under the lock and requests a rebind: clickable 0x1,
 * colors 0x2, text 0x4, loading 0x8, enabled 0x10. executeBindings clears the bits and runs each
 * view update whose mask holds its bit or 0x20, the bit invalidateAll sets.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.layouts.BindingIds;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ButtonProgressBindingImpl extends ButtonProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public ButtonProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BindingIds.active maps to setClickable, and unknown ids return false. Booleans are
        // unboxed here, so null for active, loading or enabled throws NullPointerException.
        if (BindingIds.active == variableId) {
            setClickable((Boolean) variable);
            return true;
        } else if (BindingIds.colors == variableId) {
            setColors((int[]) variable);
            return true;
        } else if (BindingIds.text == variableId) {
            setText((CharSequence) variable);
            return true;
        } else if (BindingIds.loading == variableId) {
            setLoading((Boolean) variable);
            return true;
        } else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
            return true;
        }
        return false;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.active);
        super.requestRebind();
    }

    public void setText(CharSequence text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    public void setColors(@Nullable int[] colors) {
        this.tints = colors;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.colors);
        super.requestRebind();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean active = clickable;
        int[] color = tints;
        CharSequence title = text;
        boolean loading = this.loading;
        boolean enabled = this.enabled;

        // Example: setLoading(true) and setText("Save") before the pending pass runs leave flags
        // at 0xC. Only the text and progress blocks run, and the button's clickable and enabled
        // states stay as they were.
        if ((flags & 0x21L) != 0) {
            button.setClickable(active);
        }
        if ((flags & 0x30L) != 0) {
            button.setEnabled(enabled);
        }
        if ((flags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(button, title);
        }
        if ((flags & 0x22L) != 0) {
            // The int array, which may be null, is handed to the container as a custom state.
            ViewGroupBindings.setCustomState2(container, color);
        }
        if ((flags & 0x28L) != 0) {
            // The progress bar is shown while loading is true and hidden otherwise, and loading
            // alone never disables the button.
            ViewBindings.animateVisibility(progressBar, loading, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone selects every block, so the first pass writes all five values, using
            // false or null where nothing was set.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    private ButtonProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                                      @NonNull Object[] bindParts) {
        super(bindingComponent, view, 0, (MaterialButton) bindParts[1], (FrameLayout) bindParts[0],
                (ProgressBar) bindParts[2]);
        // Tags are cleared on all three views before the root is tagged with this binding and the
        // first full pass is requested.
        button.setTag(null);
        container.setTag(null);
        progressBar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
