/*
 * Binding for the auto-login layout, which has no variables. It only tracks one dirty flag, so a
 * rebind is requested and then cleared without binding anything.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.soldania.feature.auth.databinding.FragmentAutoLogBinding;

/**
 * fragment_auto_log: a progress view and nothing bound to it.
 */
public class FragmentAutoLogBindingImpl extends FragmentAutoLogBinding {

    public FragmentAutoLogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one view, the root, into the array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentAutoLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Runs after the layout tag is cleared from the root, so the root now points at this
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; it keeps hasPendingBindings true until executeBindings resets
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
