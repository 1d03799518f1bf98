/*
 * Binds a switch row (icon ImageView, ConstraintLayout container, title and subtitle TextViews,
 * SwitchMaterial) to thirteen values, among them an icon image, its tint and a nullable enabled
 * flag. Setters store a field, set one bit from 0x1 to 0x1000 in mDirtyFlags, notify the matching
 * BindingIds id and request a rebind. invalidateAll uses 0x2000, which every mask includes.
 * executeBindings takes and clears the flags under the lock and writes only the affected views.
 * Some masks combine two setters' bits, so the icon's visibility is recomputed when either its
 * image or its selected flag changes.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.soldania.core.data.model.ImageData;

import app.layouts.BindingIds;

/**
 * Data-binding implementation for switch item layouts.
 *
 * <p>Binds label text, custom state, selection flags, icons, and tints to the generated
 * view references on the given {@code View}.</p>
 */
public class SwitchItemBinding extends AbstractSwitchItemBinding  {

    /**
     * Null because there are no included layouts to bind.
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
     * Binds the generated view references for a switch item view hierarchy.
     *
     * @param component data-binding component that owns bindable adapters and listeners.
     * @param root root view for the interface under construction.
     */
    public SwitchItemBinding(@NonNull androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // mapBindings collects five tagged views: index 0 is the container, 1 the icon, 2 the
        // title, 3 the subtitle and 4 the switch. A layout tagged differently makes the casts
        // below fail.
        this(component, root, androidx.databinding.ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 0 observable fields to super, which leaves onFieldChange with nothing to track.
     */
    private SwitchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (SwitchMaterial) bindings[4]
            );
        // The tags are cleared on all five views once mapBindings has used them, and then the root
        // is tagged with this binding.
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.switchView.setTag(null);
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
                // True from construction until the first pass, and after any setter call until the
                // next pass.
                return mDirtyFlags != 0;
        }
    }

    /**
     * Marks every binding dirty and requests a fresh pass through the binding pipeline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2000 is the highest bit and is ORed into every mask in executeBindings, so this
            // one bit reruns every branch.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object component, int bindingSetting) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    /**
     * Stores the visibility value and flags the corresponding view update pass.
     */
    public void setVisible(boolean component) {
        // Drives setFocusability on the container only, under mask 0x2400.
        this.visible = component;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.focusable);
        super.requestRebind();
    }

    public void setSwitchText(@Nullable CharSequence component) {
        // switchText becomes the content description of the switch under mask 0x2040. setVariable
        // reaches this setter through the contentDescription id, and this setter notifies that
        // same id.
        this.switchText = component;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.contentDescription);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int localFieldId, @Nullable Object component) {
        // The icon's content description arrives under iconContentDescription, while
        // contentDescription goes to setSwitchText. A wrong type throws ClassCastException. Null
        // for the focusable or checked ids throws NullPointerException, because those setters take
        // primitive booleans; the enabled and iconVisible ids accept null.
        if (BindingIds.iconContentDescription == localFieldId) {
                setContentDescription((CharSequence) component);
            return true;
        }
        else if (BindingIds.subtitleContentDescription == localFieldId) {
                setSubtitle((CharSequence) component);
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
        else if (BindingIds.iconVisible == localFieldId) {
                setIconSelected((Boolean) component);
            return true;
        }
        else if (BindingIds.contentDescription == localFieldId) {
                setSwitchText((CharSequence) component);
            return true;
        }
        else if (BindingIds.icon == localFieldId) {
                setIcon((ImageData) component);
            return true;
        }
        else if (BindingIds.titleContentDescription == localFieldId) {
                setTitle((CharSequence) component);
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
        else if (BindingIds.iconTint == localFieldId) {
                setTint((ColorStateList) component);
            return true;
        }
        else if (BindingIds.enabled == localFieldId) {
                setEnabled((Boolean) component);
            return true;
        }
        // Any other id returns false.
        return false;
    }

    public void setOffsets(@Nullable int[] component) {
        // Passed unchanged to setCustomState2 on the container under mask 0x2004.
        this.offsets = component;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.customState);
        super.requestRebind();
    }

    public void setEnabled(@Nullable Boolean component) {
        // Kept as a nullable Boolean. executeBindings turns null into false with safeUnbox before
        // calling container.setEnabled, so this value enables or disables the container, not the
        // switch.
        this.enabledState = component;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    public void setChecked(boolean component) {
        // The switch's checked state, applied under mask 0x2010.
        this.checked = component;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.checked);
        super.requestRebind();
    }

    public void setSecondaryText(@Nullable CharSequence component) {
        // The visible text of titleView, applied under mask 0x2200.
        this.secondaryText = component;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    /**
     * Stores the title text candidate and flags the corresponding view update pass.
     */
    public void setTitle(@Nullable CharSequence component) {
        // The content description of titleView, applied under mask 0x2100. The text that is shown
        // comes from secondaryText.
        this.title = component;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.titleContentDescription);
        super.requestRebind();
    }

    public void setContentDescription(@Nullable CharSequence component) {
        // The content description of the icon view, applied under mask 0x2001.
        this.contentDescription = component;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.iconContentDescription);
        super.requestRebind();
    }

    public void setIcon(@Nullable ImageData component) {
        // Bit 0x80 appears in two masks: 0x2080 reloads the image, and 0x20a0 recomputes the
        // icon's visibility arguments.
        this.icon = component;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.icon);
        super.requestRebind();
    }

    public void setTint(@Nullable ColorStateList component) {
        // Applied by setImageTint on the icon under mask 0x2800. A null tint is passed through as
        // is.
        this.tint = component;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.iconTint);
        super.requestRebind();
    }

    public void setIconSelected(@Nullable Boolean component) {
        // Passed, possibly null, as the first argument of the icon's animateVisibility call.
        // Changing it alone does not reload the image, because 0x20 is not in the 0x2080 mask.
        this.iconSelected = component;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.iconVisible);
        super.requestRebind();
    }

    /**
     * Stores the subtitle text candidate and flags the corresponding view update pass.
     */
    public void setSubtitle(@Nullable CharSequence component) {
        // The content description of subtitleView, applied under mask 0x2002.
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
        // Sets the subtitle text under mask 0x2008, and also the subtitle's visibility argument,
        // through hintText != null.
        this.hintText = component;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.subtitleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock keeps any bits raised while the
        // pass runs for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence component = this.contentDescription;
        java.lang.CharSequence component2 = this.subtitle;
        int[] component3 = this.offsets;
        java.lang.CharSequence component4 = this.hintText;
        boolean checked = this.checked;
        java.lang.Boolean checked4 = this.iconSelected;
        java.lang.CharSequence component5 = this.switchText;
        ImageData component6 = this.icon;
        java.lang.CharSequence component7 = this.title;
        java.lang.CharSequence component8 = this.secondaryText;
        boolean checked2 = this.visible;
        android.content.res.ColorStateList colorStateList = this.tint;
        java.lang.Boolean checked3 = this.enabledState;

        // Each mask is one setter's bit, or two, ORed with 0x2000. Example: after setIcon and
        // setTint, dirtyFlags is 0x880. Only 0x20a0, 0x2800 and 0x2080 give non-zero results, so
        // the icon's visibility, tint and image are updated and nothing else.
        long dirtyFlags8 = dirtyFlags & 0x2001L;
        long dirtyFlags3 = dirtyFlags & 0x2002L;
        long dirtyFlags6 = dirtyFlags & 0x2004L;
        long dirtyFlags5 = dirtyFlags & 0x2008L;
        // flag8 only matters inside the 0x2008 branch, where it reduces to hintText != null.
        boolean flag8 = (dirtyFlags5 != 0L) && (component4 != null);
        long dirtyFlags4 = dirtyFlags & 0x2010L;
        long dirtyFlags2 = dirtyFlags & 0x20a0L;
        // Example: setIconSelected alone, with icon null, gives dirtyFlags 0x20. The mask result
        // is 0x20 and flag2 is false, so animateVisibility gets the iconSelected value and false.
        boolean flag2 = (dirtyFlags2 != 0L) && (component6 != null);
        long dirtyFlags9 = dirtyFlags & 0x2040L;
        long dirtyFlags13 = dirtyFlags & 0x2100L;
        long dirtyFlags12 = dirtyFlags & 0x2200L;
        long dirtyFlags10 = dirtyFlags & 0x2400L;
        long dirtyFlags11 = dirtyFlags & 0x2800L;
        long dirtyFlags7 = dirtyFlags & 0x3000L;
        // safeUnbox turns a null enabledState into false. When neither 0x1000 nor 0x2000 is set,
        // the false default is never used, because its branch is skipped.
        boolean unboxed = (dirtyFlags7 != 0L) ? androidx.databinding.ViewDataBinding.safeUnbox(checked3) : false;

        if ((dirtyFlags8 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.iconView, component);
        }
        if ((dirtyFlags2 != 0L)) {
                // The first argument is iconSelected, which may be null, and the second is whether
                // an image is present.
                ui.binding2.ViewBindings.animateVisibility(this.iconView, checked4, flag2, null, null);
        }
        if ((dirtyFlags11 != 0L)) {
                ui.binding2.ImageViewBindings.setImageTint(this.iconView, colorStateList, null, false);
        }
        if ((dirtyFlags & 0x2080L) != 0L) {
                // Only an icon change or a full pass reloads the image. Tint and selection changes
                // leave the loaded image alone.
                ui.binding2.ImageViewBindings.loadImageIfVisible(this.iconView, component6, null);
        }
        if ((dirtyFlags6 != 0L)) {
                ui.binding2.ViewGroupBindings.setCustomState2(this.container, component3);
        }
        if ((dirtyFlags7 != 0L)) {
            // Enables or disables the container. Nothing in this method sets the switch's own
            // enabled state.
            this.container.setEnabled(unboxed);
        }
        if ((dirtyFlags10 != 0L)) {
                // The same boolean goes to both focusability arguments.
                ui.binding2.ViewBindings.setFocusability(this.container, checked2, checked2);
        }
        if ((dirtyFlags13 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.titleView, component7);
        }
        if ((dirtyFlags12 != 0L)) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, component8);
        }
        if ((dirtyFlags3 != 0L)) {
                ui.binding2.ViewBindings.setContentDesc(this.subtitleView, component2);
        }
        if ((dirtyFlags5 != 0L)) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, component4);
                ui.binding2.ViewBindings.animateVisibility(this.subtitleView, flag8, null, null, null);
        }
        if ((dirtyFlags4 != 0L)) {
                // The switch's checked state is written through CompoundButtonBindingAdapter under
                // mask 0x2010.
                androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
        if ((dirtyFlags9 != 0L)) {
                // The switch's content description comes from switchText, under mask 0x2040.
                ui.binding2.ViewBindings.setContentDesc(this.switchView, component5);
        }
    }
}
