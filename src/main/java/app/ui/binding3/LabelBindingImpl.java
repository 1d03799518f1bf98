/*
 * Binds one nullable text to a label's TextView. setText, called directly or through setVariable
 * with BindingIds.title, stores the text, sets bit 0x1 and requests a rebind. executeBindings then
 * writes the text to the label when that bit or the full-refresh bit 0x2 is set.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.layouts.BindingIds;

public class LabelBindingImpl extends LabelBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    private long dirtyBits = -1L;

    public LabelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: index 0 is the root layout and index 1 is the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private LabelBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings
    ) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );

        this.root.setTag(null);
        this.label.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object data) {

        // Any id other than BindingIds.title returns false; a value that is not a CharSequence
        // throws ClassCastException.
        if (BindingIds.title == bindingId) {
            setText((CharSequence) data);
        }
        else {
            return false;
        }
        return true;
    }

    public void setText(@Nullable CharSequence text) {

        this.text = text;

        synchronized (this) {
            dirtyBits |= 0x1L;
        }

        // Observers are notified under BindingIds.title, which matches the id that setVariable
        // accepts.
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object o, int i1) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyBits;
        // Clearing the mask inside the lock lets a concurrent setText set 0x1 again and get its
        // own pass.
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }

        CharSequence text = this.text;

        // 0x3 covers both the text bit and a full refresh, so after invalidateAll a null text is
        // still applied and leaves the label empty.
        if ((dirtyBits & 0x3) != 0) {
            TextViewBindingAdapter.setText(this.label, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (this.dirtyBits == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x2 marks a full refresh without a text change.
            this.dirtyBits = 0x2L;
        }

        requestRebind();
    }
}
