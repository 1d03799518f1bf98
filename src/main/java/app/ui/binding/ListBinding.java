/*
 * Binding for a ConstraintLayout holding a toolbar, a text input, a list and a button, with no
 * data variables, so a binding pass only clears the dirty flag. invalidateAll sets bit 0x1 and
 * requests a rebind. executeBindings then resets the flag to zero, and that flag is all
 * hasPendingBindings checks.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import onboarding.ResourceIds;

/**
 * Binding for the list layout; it has no variables to bind.
 */
public class ListBinding extends BaseListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot indices given here must match the casts in the private constructor: 1 is the
        // toolbar, 2 the input, 3 the list and 4 the button, with slot 0 as the root.
        ListBinding.sViewsWithIds.put(R.id.toolbar, 1);
        ListBinding.sViewsWithIds.put(R.id.input, 2);
        ListBinding.sViewsWithIds.put(R.id.list, 3);
        ListBinding.sViewsWithIds.put(R.id.button, 4);
    }

    private final ConstraintLayout root;

    private long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object localFieldObject, int fieldId) {
        // Nothing is observed (localFieldCount 0), so no field change triggers a rebind.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4], (EditText) bindings[2], (RecyclerView) bindings[3]
            , (Toolbar) bindings[1]
            );
        // All bits start set. invalidateAll then replaces them with 0x1 and schedules the first,
        // empty, binding pass.
        this.mDirtyFlags = -1L;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public ListBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
}
