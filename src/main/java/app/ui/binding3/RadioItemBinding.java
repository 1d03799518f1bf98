/*
 * Drives a radio-button row (root ConstraintLayout, RadioButton, title and subtitle TextViews)
 * from nine values, set either directly or through setVariable. Each setter writes its field, sets
 * one bit of mDirtyFlags under the object lock, notifies listeners of its BindingIds id and
 * requests a rebind. executeBindings takes and clears the flags, then applies each value whose own
 * bit or the shared 0x200 bit is set. The constructor ends with invalidateAll, so the first pass
 * fills every view.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.layouts.BindingIds;

/**
 * Data-binding implementation for radio item layouts.
 *
 * <p>Binds label text, custom state, and selection flags to the generated view references
 * on the given {@code View}.</p>
 */
public class RadioItemBinding extends AbstractRadioItemBinding  {

    /**
     * Null because there are no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: the views are located only through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // Tracks which bound values changed since the last binding pass.
    private long mDirtyFlags = -1L;

    /**
     * Binds the generated view references for a radio item view hierarchy.
     *
     * @param component data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     */
    public RadioItemBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // mapBindings collects four tagged views. The private constructor expects index 0 to be
        // the ConstraintLayout, 1 the RadioButton, and 2 and 3 the TextViews, and it hands them to
        // super in container, title, subtitle, radio order.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Passes zero observable fields to super, so onFieldChange is never given a field to report.
     */
    private RadioItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (RadioButton) bindings[1]
            );
        // The binding tags are only needed by mapBindings, so they are cleared on all four views
        // before the root is tagged with this binding.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.radioButton.setTag(null);
        setRootTag(root);
        // Mark all bindings dirty so the first pass populates every view.
        invalidateAll();
    }

    /**
     * Returns whether any binding is still pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Stays true until a pass has run after the last setter call or invalidateAll.
                return mDirtyFlags != 0;
        }
    }

    /**
     * Marks every binding dirty and requests a fresh pass through the binding pipeline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only 0x200 is enough, because that bit is part of every mask in
            // executeBindings, so a full pass runs.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object component, int bindingSetting) {
        // There are no observable fields, so nothing here can mark the binding dirty.
        return false;
    }

    /**
     * Stores the visibility value and flags the corresponding view update pass.
     */
    public void setVisible(boolean component) {
        // visible only feeds setFocusability on the container and the radio button under mask
        // 0x208. No view's visibility is set from it.
        this.visible = component;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.focusable);
        super.requestRebind();
    }

    /**
     * Stores the content description candidate and flags the corresponding view update pass.
     */
    public void setContentDescription(@Nullable CharSequence component) {
        // Applied to the radio button under mask 0x300, not to the row.
        this.contentDescription = component;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.contentDescription);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object component) {
        // The cast happens before the setter runs. A wrong type throws ClassCastException, and
        // null for the focusable, checked or enabled ids throws NullPointerException when it is
        // unboxed.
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
        // Returns false for any id not handled above.
        return false;
    }

    /**
     * Stores the title text candidate and flags the corresponding view update pass.
     */
    public void setTitle(@Nullable CharSequence component) {
        // title is used as the content description of titleView under mask 0x201. The text that is
        // shown comes from secondaryText.
        this.title = component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.titleContentDescription);
        super.requestRebind();
    }

    public void setOffsets(@Nullable int[] component) {
        // Passed as is to setCustomState2 on the container under mask 0x210.
        this.offsets = component;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.customState);
        super.requestRebind();
    }

    public void setEnabled(boolean component) {
        // Enables or disables only the radio button, under mask 0x280.
        this.enabled = component;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    public void setChecked(boolean component) {
        // The radio button's checked state, applied through CompoundButtonBindingAdapter under
        // mask 0x240.
        this.checked = component;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    public void setSecondaryText(@Nullable CharSequence component) {
        // The visible text of titleView, applied under mask 0x204.
        this.secondaryText = component;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    /**
     * Stores the subtitle text candidate and flags the corresponding view update pass.
     */
    public void setSubtitle(@Nullable CharSequence component) {
        // The content description of subtitleView, applied under mask 0x202.
        this.subtitle = component;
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
        // The subtitle text comes from this value, and so does the subtitle's visibility argument,
        // through hintText != null.
        this.hintText = component;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.subtitleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps bits that setters raise during the
        // pass, and those bits trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence component = this.title;
        java.lang.CharSequence component2 = this.subtitle;
        java.lang.CharSequence component3 = this.secondaryText;
        boolean checked = this.visible;
        int[] component9 = this.offsets;
        java.lang.CharSequence component6 = this.hintText;
        boolean checked2 = this.checked;
        boolean checked3 = this.enabled;
        java.lang.CharSequence component12 = this.contentDescription;

        // Example: invalidateAll leaves 0x200, and ANDed with each mask that gives 0x200, which is
        // non-zero, so all nine branches run. After setChecked alone, only the 0x240 mask is
        // non-zero.
        long dirtyFlags7 = dirtyFlags & 0x201L;
        long dirtyFlags2 = dirtyFlags & 0x202L;
        long dirtyFlags8 = dirtyFlags & 0x204L;
        long dirtyFlags3 = dirtyFlags & 0x208L;
        long dirtyFlags4 = dirtyFlags & 0x210L;
        long dirtyFlags5 = dirtyFlags & 0x220L;
        long dirtyFlags6 = dirtyFlags & 0x240L;
        long dirtyFlags10 = dirtyFlags & 0x280L;
        long dirtyFlags11 = dirtyFlags & 0x300L;
        // Each branch writes a different property, so the fixed order (container first, then the
        // title and subtitle, then the radio button) creates no dependency between them.
        if ((dirtyFlags4 != 0L)) {
                ui.binding2.ViewGroupBindings.setCustomState2(this.container, component9);
        }
        if ((dirtyFlags3 != 0L)) {
                ui.binding2.ViewBindings.setFocusability(this.container, checked, checked);
                ui.binding2.ViewBindings.setFocusability(this.radioButton, checked, checked);
        }
        if ((dirtyFlags7 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.titleView, component);
        }
        if ((dirtyFlags8 != 0L)) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, component3);
        }
        if ((dirtyFlags2 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.subtitleView, component2);
        }
        if ((dirtyFlags5 != 0L)) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, component6);
                // The visibility test reads hintText directly. Any non-null value counts as
                // present, an empty string included.
                ui.binding2.ViewBindings.animateVisibility(this.subtitleView, (component6) != null, null, null, null);
        }
        if ((dirtyFlags6 != 0L)) {
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, checked2);
        }
        if ((dirtyFlags11 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.radioButton, component12);
        }
        if ((dirtyFlags10 != 0L)) {
                // Only the RadioButton is enabled or disabled here. The container's enabled state
                // is never set.
                this.radioButton.setEnabled(checked3);
        }
    }
}
