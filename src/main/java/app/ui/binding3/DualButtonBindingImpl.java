/*
 * Applies six variables to a pair of buttons, their container and a progress bar, tracking changes
 * in a dirty bit mask. Each setter stores a value, sets its bit under the lock, notifies observers
 * and requests a rebind. executeBindings takes and clears the mask, then updates only the views
 * tied to set bits or to the full-refresh bit 0x40. Each button is shown only while its text is
 * non-empty, and the clickable and enabled flags apply to both buttons at once.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;
import app.layouts.BindingIds;

import com.google.android.material.button.MaterialButton;

public class DualButtonBindingImpl extends DualButtonBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * The bits are 0x1 loading, 0x2 bounds, 0x4 first text, 0x8 clickable, 0x10 second text, 0x20
     * enabled and 0x40 full refresh.
     */
    private long dirtyBits = -1L;

    public DualButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, all found by binding tag because no views are mapped by ID: 0 is the root
        // ConstraintLayout, 1 and 3 are the buttons and 2 is the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private DualButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialButton) bindings[1]
                , (MaterialButton) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[2]
        );

        // Clears the binding tags that mapBindings used to locate these views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.layout.setTag(null);
        this.progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object data) {

        if (BindingIds.loading == bindingId) {
            setLoading((boolean) data);
        }
        else if (BindingIds.bounds == bindingId) {
            setBounds((int[]) data);
        }
        else if (BindingIds.text == bindingId) {
            setFirstText((CharSequence) data);
        }
        else if (BindingIds.clickable == bindingId) {
            setClickable((boolean) data);
        }
        else if (BindingIds.secondText == bindingId) {
            setSecondText((CharSequence) data);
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
            // Bit 0x8 reaches both buttons in a single branch.
            dirtyBits |= 0x8L;
        }

        notifyPropertyChanged(BindingIds.clickable);
        super.requestRebind();
    }

    public void setFirstText(@Nullable CharSequence text) {

        this.firstText = text;

        synchronized (this) {
            dirtyBits |= 0x4L;
        }

        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    public void setSecondText(@Nullable CharSequence text) {

        this.secondText = text;

        synchronized (this) {
            dirtyBits |= 0x10L;
        }

        notifyPropertyChanged(BindingIds.secondText);
        super.requestRebind();
    }

    public void setBounds(@Nullable int[] bounds) {

        // Only the array reference is kept. A change made later to its contents reaches the
        // container only when the 0x42 branch next runs.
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
            dirtyBits |= 0x20L;
        }

        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    public void setLoading(boolean value) {
        this.loading = value;

        synchronized (this) {
            dirtyBits |= 0x1L;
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
        // Takes a snapshot of the mask and clears it under the lock, so a setter that runs during
        // this pass triggers its own later pass.
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }

        boolean isLoading = this.loading;
        int[] bounds = this.bounds;
        CharSequence firstText = this.firstText;
        boolean isClickable = this.clickable;
        CharSequence secondText = this.secondText;
        boolean isEnabled = this.enabled;

        boolean firstTextNotNull = false;
        boolean secondTextNotNull = false;

        // Bits 0x80-0x400 record whether each text is null
        if ((dirtyBits & 0x44L) != 0) {

            // Runs when the first text changed (0x4) or on a full refresh (0x40); the result bit
            // goes only into the local mask.
            firstTextNotNull = (firstText != null) ? true : false;
            if ((dirtyBits & 0x44L) != 0) {

                if (firstTextNotNull) {
                    dirtyBits |= 0x100L;
                } else {
                    dirtyBits |= 0x80L;
                }
            }
        }

        if ((dirtyBits & 0x50L) != 0) {
            // Same check for the second text, gated by 0x10 or 0x40, using bits 0x200 and 0x400.
            secondTextNotNull = (secondText != null) ? true : false;

            if ((dirtyBits & 0x50L) != 0) {

                if (secondTextNotNull) {
                    dirtyBits |= 0x400L;
                } else {
                    dirtyBits |= 0x200L;
                }
            }
        }

        // A text counts only when it is non-null and longer than zero. For example, "OK" on a full
        // refresh sets 0x100 and its length 2 gives true; "" also sets 0x100 but gives false; null
        // sets 0x80, so the flag stays false.
        boolean firstTextNotEmpty = (dirtyBits & 0x100L) != 0
                && ((firstText != null) ? firstText.length() : 0) > 0;
        boolean secondTextNotEmpty = (dirtyBits & 0x400L) != 0
                && ((secondText != null) ? secondText.length() : 0) > 0;

        // Forces the flag to false when that text's branch does not run in this pass or the text
        // is null; the flags are read only inside those branches.
        if ((dirtyBits & 0x44L) == 0 || !firstTextNotNull) {
            firstTextNotEmpty = false;
        }
        if ((dirtyBits & 0x50L) == 0 || !secondTextNotNull) {
            secondTextNotEmpty = false;
        }

        // Each mask pairs a variable bit with 0x40. For example, after setClickable alone the mask
        // is 0x8 and only this branch runs.
        if ((dirtyBits & 0x48L) != 0) {
            this.primaryButton.setClickable(isClickable);
            this.secondaryButton.setClickable(isClickable);
        }
        if ((dirtyBits & 0x60L) != 0) {
            this.primaryButton.setEnabled(isEnabled);
            this.secondaryButton.setEnabled(isEnabled);
        }
        if ((dirtyBits & 0x44L) != 0) {
            // The text and the visibility change in the same pass, so setting a text to null or ""
            // hides that button.
            TextViewBindingAdapter.setText(this.primaryButton, firstText);
            ViewBindings.animateVisibility(this.primaryButton, firstTextNotEmpty, null, null, null);
        }
        if ((dirtyBits & 0x50L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, secondText);
            ViewBindings.animateVisibility(this.secondaryButton, secondTextNotEmpty, null, null, null);
        }
        if ((dirtyBits & 0x42L) != 0) {
            // Passes the bounds array, possibly null, to ViewGroupBindings.setCustomState2 for the
            // container.
            ViewGroupBindings.setCustomState2(this.layout, bounds);
        }
        if ((dirtyBits & 0x41L) != 0) {
            // Loading drives only the progress bar; the buttons' enabled and clickable states come
            // from their own variables.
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
            // 0x40 alone matches every update branch, so it replaces any pending bits.
            this.dirtyBits = 0x40L;
        }

        requestRebind();
    }
}
