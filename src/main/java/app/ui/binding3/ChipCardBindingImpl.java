/*
 * Binds seven nullable text values to the chip card's views through a bit mask of pending changes.
 * Each setter stores its value, sets one dirty bit under the instance lock, notifies observers and
 * schedules a rebind. executeBindings then takes and clears the mask and updates only the views
 * whose bits are set, or all of them when the full-refresh bit 0x80 from invalidateAll is set. The
 * subtitle decides whether the subtitle, the divider and the primary chip are shown, so those
 * views change together whenever the subtitle changes.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ViewBindings;
import app.layouts.ViewIds;
import app.layouts.BindingIds;

import com.google.android.material.chip.Chip;

public class ChipCardBindingImpl extends ChipCardBinding2 {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // These views are found by ID rather than by binding tag: mapBindings puts the end guide
        // at index 7 and the start guide at index 8, and the constructor casts them back out.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.endGuide, 7);
        viewsWithIds.put(ViewIds.startGuide, 8);
    }

    /**
     * Bits 0x1 to 0x40 stand one for each variable: valueLabel, secondaryChipText, valueText,
     * subtitleHint, titleText, primaryChipText and subtitleText. 0x80 means refresh everything.
     * The mask starts with every bit set, and the constructor's invalidateAll replaces that with
     * 0x80.
     */
    private long dirtyBits = -1L;

    public ChipCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and returns nine slots indexed by binding number, which the
        // private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ChipCardBindingImpl(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {

        // A local field count of zero means no observable objects are tracked, which is why
        // onFieldChange returns false. The indexes must match the layout's binding numbers; for
        // example, slot 0 is the root ConstraintLayout.
        super(bindingComponent, root, 0
                , (Chip) bindings[5]
                , (Chip) bindings[2]
                , (View) bindings[4]
                , (Guideline) bindings[8]
                , (Guideline) bindings[7]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[3]
        );

        // Clears the binding tags that mapBindings used to find these views.
        primaryChip.setTag(null);
        secondaryChip.setTag(null);
        divider.setTag(null);
        this.root.setTag(null);
        title.setTag(null);
        subtitle.setTag(null);
        value.setTag(null);

        // Ties this binding to the root view, then marks everything dirty so the first pass pushes
        // every value, nulls included, into the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int bindingId, @Nullable Object data) {

        if (BindingIds.valueLabel == bindingId) {
            setValueLabel((CharSequence) data);
        }
        else if (BindingIds.secondaryChipText == bindingId) {
            setSecondaryChipText((CharSequence) data);
        }
        else if (BindingIds.valueText == bindingId) {
            setValueText((CharSequence) data);
        }
        else if (BindingIds.subtitleHint == bindingId) {
            setSubtitleHint((CharSequence) data);
        }
        else if (BindingIds.title == bindingId) {
            setTitleText((CharSequence) data);
        }
        else if (BindingIds.primaryChipText == bindingId) {
            setPrimaryChipText((CharSequence) data);
        }
        else if (BindingIds.subtitleText == bindingId) {
            setSubtitleText((CharSequence) data);
        }
        else {
            return false;
        }

        return true;
    }

    @Override
    public void setSubtitleText(@Nullable CharSequence subtitleText) {

        // The field is written before the bit is set under the lock, so a pass that later takes
        // the lock and sees 0x40 also reads the new value.
        this.subtitleText = subtitleText;

        synchronized (this) {
            dirtyBits |= 0x40L;
        }

        // Observers hear of the change at once, but requestRebind only schedules executeBindings;
        // the views are not updated here.
        notifyPropertyChanged(BindingIds.subtitleText);
        super.requestRebind();
    }

    @Override
    public void setPrimaryChipText(@Nullable CharSequence primaryChipText) {

        this.primaryChipText = primaryChipText;

        synchronized (this) {
            // Bit 0x20 selects only the primary chip's text branch.
            dirtyBits |= 0x20L;
        }

        notifyPropertyChanged(BindingIds.primaryChipText);
        super.requestRebind();
    }

    @Override
    public void setValueText(@Nullable CharSequence valueText) {

        this.valueText = valueText;

        synchronized (this) {
            // Bit 0x4 selects only the value text branch.
            dirtyBits |= 0x4L;
        }

        notifyPropertyChanged(BindingIds.valueText);
        super.requestRebind();
    }

    @Override
    public void setSecondaryChipText(@Nullable CharSequence subtitleText) {

        this.secondaryChipText = subtitleText;

        synchronized (this) {
            // Bit 0x2 selects only the secondary chip's text branch.
            dirtyBits |= 0x2L;
        }

        notifyPropertyChanged(BindingIds.secondaryChipText);
        super.requestRebind();
    }

    public void setSubtitleHint(@Nullable CharSequence subtitleHint) {

        this.subtitleHint = subtitleHint;

        synchronized (this) {
            // Bit 0x8 makes executeBindings pass the hint to ViewBindings.setContentDesc for the
            // subtitle view.
            dirtyBits |= 0x8L;
        }

        notifyPropertyChanged(BindingIds.subtitleHint);
        super.requestRebind();
    }

    public void setValueLabel(@Nullable CharSequence valueLabel) {

        this.valueLabel = valueLabel;

        synchronized (this) {
            // Bit 0x1 makes executeBindings pass the label to ViewBindings.setContentDesc for the
            // value view.
            dirtyBits |= 0x1L;
        }

        notifyPropertyChanged(BindingIds.valueLabel);
        super.requestRebind();
    }

    public void setTitleText(@Nullable CharSequence text) {
        this.titleText = text;

        synchronized (this) {
            dirtyBits |= 0x10L;
        }

        // Observers are notified under BindingIds.title, the same id that setVariable routes here;
        // bit 0x10 selects the title branch.
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int id, Object o, int i1) {
        // With no observed fields, no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyBits;
        // Takes a snapshot of the mask and clears it under the lock. A setter that runs during
        // this pass sets a fresh bit and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyBits = this.dirtyBits;
            this.dirtyBits = 0;
        }

        // Each field is read once, so every view update in this pass uses the same value even if a
        // setter changes the field meanwhile.
        CharSequence valueLabel = this.valueLabel;
        CharSequence secondChipText = this.secondaryChipText;
        CharSequence valueText = this.valueText;
        CharSequence subtitleHint = this.subtitleHint;
        CharSequence title = this.titleText;
        CharSequence primaryChipText = this.primaryChipText;
        CharSequence subtitleText = this.subtitleText;

        boolean subtitleNotEmpty = false;

        // Bits 0x100/0x200 record whether the subtitle text is null
        if ((dirtyBits & 0xc0L) != 0) {

            // Runs when the subtitle changed (0x40) or on a full refresh (0x80). Bits 0x100 and
            // 0x200 are written only to the local copy and only decide whether the length check
            // below runs.
            subtitleNotEmpty = (subtitleText != null) ? true : false;
            if ((dirtyBits & 0xc0L) != 0) {

                if (subtitleNotEmpty) {
                    dirtyBits |= 0x200L;
                } else {
                    dirtyBits |= 0x100L;
                }
            }
        }

        // A non-null subtitle is not enough; an empty one also counts as absent. For example, ""
        // sets 0x200 but has length 0, so subtitleNotEmpty ends false; "Paid" gives true; null set
        // 0x100 and stays false.
        if ((dirtyBits & 0x200L) != 0) {

            if (subtitleText != null) {
                subtitleNotEmpty = (subtitleText != null) ? subtitleText.length() > 0 : false;
            }
        }

        // Each mask below pairs one variable bit with 0x80, so a view changes only when its own
        // value changed or on a full refresh. For example, after setPrimaryChipText alone the mask
        // is 0x20 and only this branch runs.
        if ((dirtyBits & 0xa0L) != 0) {
            TextViewBindingAdapter.setText(this.primaryChip, primaryChipText);
        }
        if ((dirtyBits & 0xc0L) != 0) {

            // The subtitle text and the shown state of the primary chip, divider and subtitle all
            // follow subtitleNotEmpty in the same pass.
            ViewBindings.animateVisibility(this.primaryChip, subtitleNotEmpty, false, null, null);
            ViewBindings.animateVisibility(this.divider, subtitleNotEmpty, false, null, null);
            TextViewBindingAdapter.setText(this.subtitle, subtitleText);
            ViewBindings.animateVisibility(this.subtitle, subtitleNotEmpty, false, null, null);
        }
        if ((dirtyBits & 0x82) != 0) {
            TextViewBindingAdapter.setText(this.secondaryChip, secondChipText);
        }
        if ((dirtyBits & 0x90) != 0) {
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyBits & 0x88) != 0) {
            // The hint and the label each have their own bit, so they update independently of the
            // text shown in the same views.
            ViewBindings.setContentDesc(this.subtitle, subtitleHint);
        }
        if ((dirtyBits & 0x81) != 0) {
            ViewBindings.setContentDesc(this.value, valueLabel);
        }
        if ((dirtyBits & 0x84) != 0) {
            TextViewBindingAdapter.setText(this.value, valueText);
        }
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (this.dirtyBits == 0) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // Replaces the whole mask rather than adding to it, because 0x80 alone already matches
            // every update branch.
            this.dirtyBits = 0x80L;
        }

        requestRebind();
    }
}
