package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.layouts.BindingIds;

/**
 * Data-binding implementation for text frame layouts.
 *
 * <p>Binds text updates to the generated view references on the given {@code View};
 * the visibility and enabled flags are only stored.</p>
 */
public class TextFrameBinding extends AbstractTextFrameBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Tracks which bound values changed since the last binding pass.
    private long mDirtyFlags = -1L;

    /**
     * Binds the generated view references for a text frame view hierarchy.
     *
     * @param component data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     */
    public TextFrameBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // Two slots: 0 is the frame and 1 the text view.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private TextFrameBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        // The binding tags are cleared once the references are held.
        this.textView.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Mark all bindings dirty so the first pass populates every view.
        invalidateAll();
    }

    /**
     * Returns whether any binding is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }

    /**
     * Marks every binding dirty and requests a fresh pass through the binding pipeline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit, and m() tests it together with the text bit.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object component, int bindingSetting) {
        return false;
    }

    /**
     * Stores the visibility value without scheduling a view update.
     */
    public void setVisible(boolean component) {
        this.visible = component;
    }

    /**
     * This sets no dirty bit, so changing it alone never updates a view.
     */
    public void setEnabled(boolean component) {
        this.enabled = component;
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object component) {
        // For focusable and enabled, a null component throws NullPointerException when unboxed. An
        // unknown id returns false.
        if (BindingIds.text == localFieldId) {
                setText((CharSequence) component);
            return true;
        }
        else if (BindingIds.focusable == localFieldId) {
                setVisible((Boolean) component);
            return true;
        }
        else if (BindingIds.enabled == localFieldId) {
                setEnabled((Boolean) component);
            return true;
        }
        return false;
    }

    public void setText(@Nullable CharSequence component) {
        this.text = component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence component = this.text;

        // 0x9 is the text bit 0x1 plus the full-rebind bit 0x8.
        if ((dirtyFlags & 0x9L) != 0L) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, component);
        }
    }
}
