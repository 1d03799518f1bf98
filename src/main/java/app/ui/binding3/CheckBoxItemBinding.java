/*
 * Connects a checkbox row's four views (root ConstraintLayout, MaterialCheckBox, title and
 * subtitle TextViews) to nine bindable values. Each setter stores its value, sets one bit in
 * mDirtyFlags, notifies observers of its BindingIds id and requests a rebind. executeBindings
 * later takes and clears the flags under the object lock and writes only the values whose bits are
 * set into the views. Bit 0x200 is part of every mask, so the invalidateAll call at the end of
 * construction makes the first pass write every view. setVariable sends values that arrive by
 * BindingIds id to the same setters.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.layouts.BindingIds;

/**
 * Data-binding implementation for checkbox item layouts.
 *
 * <p>Binds checkbox state, enabled flag, custom state, texts and content descriptions to
 * the generated view references on the given {@code View}.</p>
 */
public class CheckBoxItemBinding extends ItemBindingBase  {

    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: every view the constructor casts is found through its binding tag, not through a
     * separate id lookup.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Tracks which bound values changed since the last binding pass.
    private long mDirtyFlags = -1L;

    /**
     * Binds the generated view references for a checkbox view hierarchy.
     *
     * @param bindingComponent data-binding component that owns bindable adapters and listeners.
     * @param view root view of the inflated layout.
     */
    public CheckBoxItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree for four tagged views and returns them in an array
        // indexed by tag number. The private constructor relies on index 0 being the
        // ConstraintLayout, 1 the checkbox, and 2 and 3 the two TextViews; a layout tagged
        // differently fails there with a ClassCastException.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the mapped array so that every cast happens in one place. The 0 passed to super
     * registers no observable fields, which is why onFieldChange never has anything to handle.
     */
    private CheckBoxItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialCheckBox) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // The binding tags are only needed by mapBindings, so they are cleared on all four views
        // before setRootTag tags the root with this binding.
        this.checkBox.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Mark all bindings dirty so the first pass populates every view.
        invalidateAll();
    }

    /**
     * Returns whether any binding is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use. Returns true
        // from construction until the first pass has run, because invalidateAll leaves 0x200 set.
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
            // This replaces any pending bits instead of adding to them, but no update is lost:
            // 0x200 is in every mask in executeBindings, so the next pass rewrites all nine
            // values.
            mDirtyFlags = 0x200L;
        }
        // Schedules a pass instead of running one now, so several setter calls made together are
        // applied by a single executeBindings call.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object component, int bindingSetting) {
        // Always false, because with no observable fields registered no field change can dirty
        // this binding.
        return false;
    }

    /**
     * Stores the visibility value and flags the corresponding view update pass.
     */
    public void setVisible(boolean component) {
        // The value goes into the field named checked, and executeBindings reads it only to call
        // setFocusability on the checkbox and the root layout. It never changes the checkbox's
        // checked state.
        this.checked = component;
        synchronized(this) {
            // Bit 0x8 is tested by the 0x208 mask in executeBindings.
            mDirtyFlags |= 0x8L;
        }
        // Observers are told about the focusable id, the same id setVariable uses to reach this
        // setter.
        notifyPropertyChanged(BindingIds.focusable);
        super.requestRebind();
    }

    public void setContentDescription(@Nullable CharSequence component) {
        // Stored in footerText. Bit 0x100 selects the 0x300 mask, which sets the content
        // description of the checkbox itself.
        this.footerText = component;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.contentDescription);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object component) {
        // Each branch casts before it calls the setter. A value of the wrong type throws
        // ClassCastException, and null for the focusable, checked or enabled ids throws
        // NullPointerException, because unboxing is needed for those primitive boolean setters.
        if (BindingIds.titleContentDescription == localFieldId) {
                setTitle((CharSequence) component);
            return true;
        }
        else if (BindingIds.subtitleContentDescription == localFieldId) {
                setSubtitle((CharSequence) component);
            return true;
        }
        else if (BindingIds.text == localFieldId) {
                setSecondaryText((CharSequence) component);
            return true;
        }
        else if (BindingIds.focusable == localFieldId) {
                setVisible((Boolean) component);
            return true;
        }
        else if (BindingIds.customState == localFieldId) {
                setOffsets((int[]) component);
            return true;
        }
        else if (BindingIds.subtitleText == localFieldId) {
                setHintText((CharSequence) component);
            return true;
        }
        else if (BindingIds.checked == localFieldId) {
                setChecked((Boolean) component);
            return true;
        }
        else if (BindingIds.enabled == localFieldId) {
                setEnabled((Boolean) component);
            return true;
        }
        else if (BindingIds.contentDescription == localFieldId) {
                setContentDescription((CharSequence) component);
            return true;
        }
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        return false;
    }

    /**
     * Stores the header text candidate and flags the corresponding view update pass.
     */
    public void setTitle(@Nullable CharSequence component) {
        // headerText becomes the content description of titleView under mask 0x201, not its
        // visible text.
        this.headerText = component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.titleContentDescription);
        super.requestRebind();
    }

    public void setOffsets(@Nullable int[] component) {
        // idList is passed unchanged, null included, to setCustomState2 on the root layout under
        // mask 0x210.
        this.idList = component;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.customState);
        super.requestRebind();
    }

    public void setEnabled(boolean component) {
        // Stored in selected, which mask 0x280 passes to checkBox.setEnabled. Only the checkbox is
        // enabled or disabled, not the row.
        this.selected = component;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    /**
     * Stores the title text candidate and flags the corresponding view update pass.
     */
    public void setSubtitle(@Nullable CharSequence component) {
        // titleText becomes the content description of subtitleView under mask 0x202.
        this.titleText = component;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.subtitleContentDescription);
        super.requestRebind();
    }

    /**
     * Stores the hint text candidate and flags the corresponding view update pass.
     */
    public void setHintText(@Nullable CharSequence component) {
        // captionText is the visible subtitle text, and it also supplies the visibility argument,
        // because executeBindings passes captionText != null to animateVisibility.
        this.captionText = component;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.subtitleText);
        super.requestRebind();
    }

    public void setChecked(boolean component) {
        // Stored in enabled, which executeBindings passes to
        // CompoundButtonBindingAdapter.setChecked on the checkbox under mask 0x240.
        this.enabled = component;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    public void setSecondaryText(@Nullable CharSequence component) {
        // hintText is the visible text of titleView, applied under mask 0x204.
        this.hintText = component;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step. A setter that runs during the pass
        // sets its bit again, and that bit schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence component = this.headerText;
        java.lang.CharSequence component1 = this.titleText;
        java.lang.CharSequence component2 = this.hintText;
        boolean checked = this.checked;
        int[] component7 = this.idList;
        java.lang.CharSequence component5 = this.captionText;
        boolean checked2 = this.enabled;
        boolean checked4 = this.selected;
        java.lang.CharSequence component8 = this.footerText;

        // Each mask pairs one setter's bit with 0x200, so a branch runs when that setter was
        // called or after invalidateAll. Example: after setTitle alone, dirtyFlags is 0x1. Only
        // 0x201 gives a non-zero result, so only the titleView content description is written.
        long dirtyFlags4 = dirtyFlags & 0x201L;
        long dirtyFlags5 = dirtyFlags & 0x202L;
        long dirtyFlags2 = dirtyFlags & 0x204L;
        long dirtyFlags6 = dirtyFlags & 0x208L;
        long dirtyFlags9 = dirtyFlags & 0x210L;
        long dirtyFlags3 = dirtyFlags & 0x220L;
        // flag2 is computed only when 0x20 or 0x200 is set, and it is used only inside that same
        // branch, where it equals captionText != null.
        boolean flag2 = (dirtyFlags3 != 0L) && (component5 != null);
        long dirtyFlags7 = dirtyFlags & 0x280L;
        long dirtyFlags8 = dirtyFlags & 0x300L;
        long dirtyFlags10 = dirtyFlags & 0x240L;
        if ((dirtyFlags10 != 0L)) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checked2);
        }
        if ((dirtyFlags8 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.checkBox, component8);
        }
        if ((dirtyFlags7 != 0L)) {
                this.checkBox.setEnabled(checked4);
        }
        if ((dirtyFlags6 != 0L)) {
                // The same boolean is passed as both focusability arguments, on both the checkbox
                // and the root layout.
                ui.binding2.ViewBindings.setFocusability(this.checkBox, checked, checked);
                ui.binding2.ViewBindings.setFocusability(this.rootLayout, checked, checked);
        }
        if ((dirtyFlags9 != 0L)) {
                ui.binding2.ViewGroupBindings.setCustomState2(this.rootLayout, component7);
        }
        if ((dirtyFlags4 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.titleView, component);
        }
        if ((dirtyFlags2 != 0L)) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, component2);
        }
        if ((dirtyFlags5 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.subtitleView, component1);
        }
        if ((dirtyFlags3 != 0L)) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, component5);
                // Example: setHintText(null) sets 0x20, so the pass writes null text and passes
                // false as the visibility argument. A non-null caption passes true.
                ui.binding2.ViewBindings.animateVisibility(this.subtitleView, flag2, null, null, null);
        }
    }
}
