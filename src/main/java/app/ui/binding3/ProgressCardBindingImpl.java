/*
 * Maps seven values onto the card, the root layout and the two text views. Each setter stores its
 * value, ORs in its own dirty bit under the lock, notifies observers and requests a rebind.
 * executeBindings snapshots and clears the bits, then runs each view update whose mask shares a
 * bit with the snapshot. Every mask also contains 0x80, the bit invalidateAll sets, so the
 * constructor's invalidateAll causes one pass that applies all seven values.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.layouts.BindingIds;
import app.layouts.ViewIds;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;

public class ProgressCardBindingImpl extends ProgressCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.progressIndicator, 4);
        // The progress indicator and icon are found by id at indices 4 and 5; no binding touches
        // them and their tags are not cleared.
        sViewsWithIds.put(ViewIds.icon, 5);
    }

    /**
     * Bits: 0x1 primaryTitle, 0x2 secondaryTitle, 0x4 primaryLabel, 0x8 clickable, 0x10
     * constraintIds, 0x20 secondaryLabel, 0x40 enabled, 0x80 full invalidation.
     */
    private long mDirtyFlags = -1;

    public ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six views are mapped: four by tag, two by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int _f, Object object, int index) {
        switch (_f) {
            default: return false;
        }
    }

    @Override
    public boolean setVariable(int _f, Object variable) {
        // Dispatches each of the seven variable ids to its typed setter and returns true; an
        // unknown id changes nothing and returns false.
        if (BindingIds.primaryTitle == _f) {
            setPrimaryTitle((CharSequence) variable);

            return true;
        }
        if (BindingIds.secondaryTitle == _f) {
            setSecondaryTitle((CharSequence) variable);

            return true;
        }
        if (BindingIds.primaryLabel == _f) {
            setPrimaryLabel((CharSequence) variable);

            return true;
        }
        // The clickable id is routed to setClickable, which also notifies clickable.
        if (BindingIds.clickable == _f) {
            setClickable((Boolean) variable);

            return true;
        }
        if (BindingIds.constraintIds == _f) {
            setConstraintIds((int[]) variable);

            return true;
        }
        if (BindingIds.secondaryLabel == _f) {
            setSecondaryLabel((CharSequence) variable);

            return true;
        }
        if (BindingIds.enabled == _f) {
            setEnabled((Boolean) variable);

            return true;
        }
        return false;
    }
    /**
     * Setters keep one order: store the field, set the bit under the lock, notify, then request a
     * rebind, so executeBindings sees the new value whenever it sees the bit.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.clickable);
        super.requestRebind();
    }
    public void setConstraintIds(int[] constraintIds) {
        this.constraintIds = constraintIds;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.constraintIds);
        super.requestRebind();
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }
    public void setPrimaryLabel(CharSequence primaryLabel) {
        this.primaryLabel = primaryLabel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.primaryLabel);
        super.requestRebind();
    }
    public void setPrimaryTitle(CharSequence primaryTitle) {
        this.primaryTitle = primaryTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.primaryTitle);
        super.requestRebind();
    }
    public void setSecondaryTitle(CharSequence secondaryTitle) {
        this.secondaryTitle = secondaryTitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.secondaryTitle);
        super.requestRebind();
    }
    public void setSecondaryLabel(CharSequence secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.secondaryLabel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a setter running after this
            // point marks its bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence primaryTitle = this.primaryTitle;
        CharSequence secondaryTitle = this.secondaryTitle;
        CharSequence primaryLabel = this.primaryLabel;
        boolean clickable = this.clickable;
        int[] constraintIds = this.constraintIds;
        CharSequence secondaryLabel = this.secondaryLabel;
        boolean enabled = this.enabled;
        // Mask 0xc0 = enabled (0x40) or invalidation (0x80); setEnabled alone gives 0x40, and 0x40
        // & 0xc0 = 0x40, so only the card's enabled state is reapplied.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.card.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            // clickable is passed twice, as both focusability arguments.
            ViewBindings.setFocusability(this.card, clickable, clickable);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            ViewGroupBindings.setCustomState2(this.root, constraintIds);
        }
        // primaryTitle becomes the title view's content description, while primaryLabel below sets
        // its visible text.
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBindings.setContentDesc(this.titleView, primaryTitle);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, primaryLabel);
        }
        // Likewise secondaryTitle sets the subtitle's content description and secondaryLabel its
        // text.
        if ((dirtyFlags & 0x82L) != 0) {
            ViewBindings.setContentDesc(this.subtitleView, secondaryTitle);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, secondaryLabel);
            // The visibility argument is secondaryLabel != null, so a null label passes false.
            ViewBindings.animateVisibility(this.subtitleView, secondaryLabel != null, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits instead of ORing; nothing is lost because 0x80 is in every
            // mask.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    
    private ProgressCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Bindings array order: 0 card, 1 root, 2 title, 3 subtitle, 4 progress indicator, 5 icon;
        // the constructor's parameter order differs, with the icon second.
        super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ImageView) bindings[5], (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (CircularProgressIndicator) bindings[4]
        );
        // Clears the tags on the four tag-located views after mapping.
        this.card.setTag(null);
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
