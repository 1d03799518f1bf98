/*
 * Drives one button, its frame and a progress bar from five variables through a dirty bit mask.
 * Each setter stores its value, sets its own bit under the lock, notifies observers and requests a
 * rebind. executeBindings takes and clears the mask and runs one branch per variable, each gated
 * by that variable's bit or the full-refresh bit 0x20. The button's visibility is never changed
 * here; loading only shows or hides the progress bar.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;
import app.layouts.BindingIds;

import com.google.android.material.button.MaterialButton;

public class LoadingButtonBindingImpl extends LoadingButtonBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The bits are 0x1 clickable, 0x2 bounds, 0x4 text, 0x8 loading, 0x10 enabled and 0x20 full
     * refresh.
     */
    private long dirtyBits = -1L;

    public LoadingButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the frame, 1 is the button and 2 is the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private LoadingButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (FrameLayout) bindings[0]
                , (ProgressBar) bindings[2]
        );

        this.button.setTag(null);
        this.frame.setTag(null);
        this.progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object data) {

        // The boolean ids unbox data, so they need a non-null Boolean; null throws
        // NullPointerException. Any unknown id returns false.
        if (BindingIds.clickable == bindingId) {
            setClickable((boolean) data);
        }
        else if (BindingIds.bounds == bindingId) {
            setBounds((int[]) data);
        }
        else if (BindingIds.text == bindingId) {
            setText((CharSequence) data);
        }
        else if (BindingIds.loading == bindingId) {
            setLoading((boolean) data);
        }
        else if (BindingIds.enabled == bindingId) {
            setEnabled((boolean) data);
        }
        else {
            return false;
        }

        return true;
    }

    public void setClickable(boolean value) {
        this.clickable = value;

        synchronized (this) {
            dirtyBits |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.clickable);
        super.requestRebind();
    }

    public void setText(@Nullable CharSequence text) {

        this.text = text;

        synchronized (this) {
            dirtyBits |= 0x4L;
        }

        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    public void setBounds(@Nullable int[] bounds) {

        // Only the array reference is kept, and it is passed on unchanged at the next pass that
        // sets 0x2 or 0x20.
        this.bounds = bounds;

        synchronized (this) {
            dirtyBits |= 0x2L;
        }

        notifyPropertyChanged(BindingIds.bounds);
        super.requestRebind();
    }

    public void setEnabled(boolean value) {
        this.enabled = value;

        synchronized (this) {
            dirtyBits |= 0x10L;
        }

        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    public void setLoading(boolean value) {
        this.loading = value;

        synchronized (this) {
            dirtyBits |= 0x8L;
        }

        notifyPropertyChanged(BindingIds.loading);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object o, int i1) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyBits;
        // Takes a snapshot of the mask and clears it under the lock, so changes made during this
        // pass schedule their own later pass.
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }

        boolean isClickable = this.clickable;
        int[] bounds = this.bounds;
        CharSequence buttonText = this.text;
        boolean isLoading = this.loading;
        boolean isEnabled = this.enabled;

        // For example, after setLoading(true) alone the mask is 0x8, so only the 0x28 branch runs
        // and the progress bar is shown; invalidateAll's 0x20 runs all five branches.
        if ((dirtyBits & 0x21L) != 0) {
            this.button.setClickable(isClickable);
        }
        if ((dirtyBits & 0x30L) != 0) {
            this.button.setEnabled(isEnabled);
        }
        if ((dirtyBits & 0x24L) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if ((dirtyBits & 0x22L) != 0) {
            // Bounds may be null; it is passed to ViewGroupBindings.setCustomState2 unchanged.
            ViewGroupBindings.setCustomState2(this.frame, bounds);
        }
        if ((dirtyBits & 0x28L) != 0) {
            ViewBindings.animateVisibility(this.progressBar, isLoading, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any set bit means a setter or invalidateAll has run since the last pass.
            if (this.dirtyBits == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x20 alone matches every branch in executeBindings, so it replaces any pending bits.
            this.dirtyBits = 0x20L;
        }

        requestRebind();
    }
}
