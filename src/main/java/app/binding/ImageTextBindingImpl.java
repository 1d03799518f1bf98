/*
 * Concrete binding for a ConstraintLayout root with two children that are found by id.
 * Construction fills a three-slot array, keeps the root privately, passes the children to the
 * parent constructor and schedules a first pass. setVariable accepts only the model id.
 * executeBindings reads no state and only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.layouts.BR;
import app.ids2.ViewIds;

import common.state.reporting.StateViewModel;

public class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The view with id viewCheckbox goes into slot 1 and is cast to ImageView, and viewText
        // goes into slot 2 as the TextView. Slot 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.viewCheckbox, 1);
        sViewsWithIds.put(ViewIds.viewText, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ImageTextBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ImageTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // The root is stored privately, and only the two children are public.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x2 is the flag written for a full pass, and being nonzero it keeps
            // hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For BR.model the value is cast to StateViewModel, so an object of another type throws
        // ClassCastException. Any other id returns false.
        if (BR.model == variableId) {
            setModel((StateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable StateViewModel Model) {
        // Only the reference is stored: no flag is raised and no pass is requested.
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int index, @Nullable Object bindable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
