/*
 * Writes a bound CharSequence into the edit text. setText and setVariable store the value and set
 * dirty bit 0x1, while invalidateAll sets 0x2. executeBindings clears the flags and, if either bit
 * was set, pushes the stored text into the field. Nothing is observed, so the text changes only
 * through these calls.
 */
package app.ui.binding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.auth.inject.IntConstants;
import app.auth.inject.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TextFieldBindingImpl extends TextFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The input layout has an id but no binding expression, so it is found by id at index 2.
        sViewsWithIds.put(ViewIds.textInputLayout, 2);

    }
    // views
    private final ConstraintLayout root;


    public TextFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TextFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local slots, because the text is a plain value rather than an observable.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[2]
            );
        this.editText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Forces the edit-text write even if setText was never called, in which case null
                // is written.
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
        // Only the IntConstants.text id is accepted; any other id returns false and changes
        // nothing.
        if (IntConstants.text == variableId) {

            setText((CharSequence) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setText(CharSequence text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(IntConstants.text);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no slot can ever report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence text = this.text;

        // Either bit triggers the write. Example: right after construction the flags are 0x2, so
        // the current text (null if none was set) goes into the field.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.editText, text);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
