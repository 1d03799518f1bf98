/*
 * Binds three CharSequence variables to a text input, the input layout's hint and a caption,
 * without observing any LiveData. Each setter stores its value, sets its bit in dirtyFlags (input
 * 0x1, caption 0x2, hint 0x4), notifies the property change and requests a rebind. executeBindings
 * takes and clears the bits and writes each view whose own bit or the invalidate bit 0x8 is set.
 * Values are read at bind time, so several setter calls before one pass end with a single write of
 * the latest values.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BR;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class TitleInputBinding extends TitleInputBindingBase {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    private static final SparseIntArray viewsWithIds;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    static {
        // Both are null, so mapBindings receives no include table and no id table for this layout.
        includedLayouts = null;
        viewsWithIds = null;
    }

    public TitleInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    /**
     * components holds 0 root, 1 caption, 2 input layout and 3 input field. A local field count of
     * 0 means no observable fields are tracked.
     */
    private TitleInputBinding(DataBindingComponent bindingComponent, View root, Object[] components) {
        super(bindingComponent, root, 0, (TextInputEditText) components[3],
                (TextInputLayout) components[2], (TextView) components[1]);
        inputField.setTag(null);
        inputLayout.setTag(null);
        captionView.setTag(null);
        rootLayout = (ConstraintLayout) components[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields are registered here, so no field change can mark this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Dispatches by BR id to the matching setter. A value of the wrong type throws
     * ClassCastException, and an unknown id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.inputValue == variableId) {
            setInputValue((CharSequence) variable);
            return true;
        }

        if (BR.captionText == variableId) {
            setCaptionText((CharSequence) variable);
            return true;
        }

        if (BR.hintText == variableId) {
            setHintText((CharSequence) variable);
            return true;
        }

        return false;
    }

    @Override
    public void setInputValue(CharSequence inputValue) {
        this.inputValue = inputValue;

        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.inputValue);
        super.requestRebind();
    }

    @Override
    public void setHintText(CharSequence hintText) {
        this.hintText = hintText;

        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hintText);
        super.requestRebind();
    }

    @Override
    public void setCaptionText(CharSequence captionText) {
        this.captionText = captionText;

        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.captionText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;

        // Bits are copied and cleared under the lock, so a setter running during the bind leaves
        // its bit for the next pass.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        CharSequence localInputValue = this.inputValue;
        CharSequence localCaptionText = this.captionText;
        CharSequence localHintText = this.hintText;

        // Each mask pairs a setter bit with 0x8: 0x9 for input, 0xa for caption, 0xc for hint.
        // After setHintText alone, dirty is 0x4, so only the hint is written.
        boolean captionLabel = (dirty & 0xaL) != 0;
        boolean hintLabel = (dirty & 0xcL) != 0;

        if ((dirty & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, localInputValue);
        }

        if (hintLabel) {
            this.inputLayout.setHint(localHintText);
        }

        if (captionLabel) {
            TextViewBindingAdapter.setText(this.captionView, localCaptionText);
        }
    }

    /**
     * True while any setter bit or the invalidate bit is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Overwrites pending bits with 0x8, which all three masks include, so the next pass rewrites
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
