/*
 * Pushes item values into the chip, divider, active indicator, image, icon, container and text
 * views of a chip list item. setVariable routes each variable by its BindingIds id to a setter.
 * Every setter except setHint and setContentDescription stores its value, sets that value's bit in
 * mDirtyFlags, notifies observers and requests a rebind. executeBindings then takes and clears the
 * collected bits under the lock and updates only the views whose mask shares a set bit. Bit
 * 0x80000 is written by invalidateAll and is contained in every mask, so it forces a pass that
 * refreshes every view.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.soldania.core.data.model.ImageData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.layouts.BindingIds;
import app.layouts.DimenIds;
import app.layouts.ViewIds;
import ui.binding2.ImageViewBindings;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;

public class ChipItemFullBinding
        extends ChipItemBinding
{
    /**
     * Only the two guidelines are found by id, into slots 8 and 9 of the bindings array. There are
     * no included layouts, so every other slot is filled from the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.endGuideline, 8);
        sViewsWithIds.put(ViewIds.startGuideline, 9);
    }

    /**
     * Each bindable value has one bit, from 4 for label to 0x40000 for chipLabel, and 0x80000
     * means full refresh. The field starts at -1 so every bit reads dirty until the constructor's
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and fills a 10-slot array, one slot per tagged or
     * id-listed view; slot 0 is the root container.
     */
    public ChipItemFullBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
        );
    }

    private ChipItemFullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot indexes must match the layout's binding tags and sViewsWithIds; slots 8 and 9
        // are the guidelines registered by id.
        super(bindingComponent, root, 0
                , (Chip) bindings[6] //chip
                , (View) bindings[3] //divider
                , (View) bindings[2] //activeIndicator
                , (Guideline) bindings[9] //startGuideline
                , (Guideline) bindings[8] //endGuideline
                , (ImageView) bindings[7] //imageView
                , (ImageView) bindings[1] //iconView
                , (ConstraintLayout) bindings[0] //container
                , (TextView) bindings[4] //titleView
                , (TextView) bindings[5] //subtitleView
        );
        // Clears the binding tags that mapBindings matched on. The guidelines are skipped because
        // they were mapped by id, not by tag.
        this.chip.setTag(null);
        this.divider.setTag(null);
        this.activeIndicator.setTag(null);
        this.imageView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Registers this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings writes every value into the
        // views, including nulls and false.
        invalidateAll();
    }

    /**
     * Returns true after calling the setter that matches the id, or false for an unknown id. A
     * value of the wrong type throws ClassCastException. A null passed for selected, highlighted
     * or active fails when it is unboxed into that setter's boolean parameter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.contentDescription == variableId) {
            setContentDescription((CharSequence) variable);
        } else if (BindingIds.hint == variableId) {
            setHint((CharSequence) variable);
        } else if (BindingIds.label == variableId) {
            setLabel((CharSequence) variable);
        } else if (BindingIds.margins == variableId) {
            setMargins((int[]) variable);
        } else if (BindingIds.flagged == variableId) {
            setFlagged((Boolean) variable);
        } else if (BindingIds.caption == variableId) {
            setCaption((CharSequence) variable);
        } else if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BindingIds.summary == variableId) {
            setSummary((CharSequence) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (BindingIds.highlighted == variableId) {
            setHighlighted((Boolean) variable);
        } else if (BindingIds.imageDescription == variableId) {
            setImageDescription((CharSequence) variable);
        } else if (BindingIds.enabledFlag == variableId) {
            setEnabledFlag((Boolean) variable);
        } else if (BindingIds.badgeText == variableId) {
            setBadgeText((CharSequence) variable);
        } else if (BindingIds.description == variableId) {
            setDescription((CharSequence) variable);
        } else if (BindingIds.primaryImage == variableId) {
            setPrimaryImage((ImageData) variable);
        } else if (BindingIds.secondaryImage == variableId) {
            setSecondaryImage((ImageData) variable);
        } else if (BindingIds.active == variableId) {
            setActive((Boolean) variable);
        } else if (BindingIds.tintList == variableId) {
            setTintList((ColorStateList) variable);
        } else if (BindingIds.chipLabel == variableId) {
            setChipLabel((CharSequence) variable);
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void setChipLabel(@Nullable CharSequence chipLabel) {
        this.chipLabel = chipLabel;
        // The dirty bit is set under the same lock that executeBindings uses to read and clear
        // mDirtyFlags; the field write itself happens outside the lock.
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        // Observers are told first. Then requestRebind schedules executeBindings, so several
        // setter calls made before that pass are handled by one run that sees all of their bits.
        notifyPropertyChanged(BindingIds.chipLabel);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        // Bit 64 drives only the divider's visibility.
        this.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        // Bit 0x10000 drives only the active indicator's visibility.
        this.active = active;
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        notifyPropertyChanged(BindingIds.active);
        super.requestRebind();
    }

    /**
     * Bit 8 sends the array unchanged to the container, and a null array is passed through as it
     * is.
     */
    public void setMargins(@Nullable int[] margins) {
        this.margins = margins;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.margins);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable CharSequence summary) {
        this.summary = summary;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    public void setHint(@Nullable CharSequence hint) {
        this.hint = hint;
    }

    public void setImageDescription(@Nullable CharSequence imageDescription) {
        this.imageDescription = imageDescription;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        notifyPropertyChanged(BindingIds.imageDescription);
        super.requestRebind();
    }

    /**
     * Bit 0x1000 sets the subtitle's content description; it does not change the subtitle text.
     */
    public void setBadgeText(@Nullable CharSequence badgeText) {
        this.badgeText = badgeText;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingIds.badgeText);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 affects four things: the image view's visibility, the image load, and the end
     * margins of both text views.
     */
    public void setSecondaryImage(@Nullable ImageData secondaryImage) {
        this.secondaryImage = secondaryImage;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(BindingIds.secondaryImage);
        super.requestRebind();
    }

    public void setEnabledFlag(@Nullable Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(BindingIds.enabledFlag);
        super.requestRebind();
    }

    public void setDescription(@Nullable CharSequence description) {
        this.description = description;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(BindingIds.description);
        super.requestRebind();
    }

    /**
     * Flagged and primaryImage both feed the icon's visibility call, so that call's mask, 0x84010,
     * contains both bits.
     */
    public void setFlagged(@Nullable Boolean flagged) {
        this.flagged = flagged;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BindingIds.flagged);
        super.requestRebind();
    }

    public void setLabel(@Nullable CharSequence label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    /**
     * Bit 512 reaches the container's setFocusability, which receives this value for both of its
     * arguments.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(BindingIds.highlighted);
        super.requestRebind();
    }

    public void setCaption(@Nullable CharSequence caption) {
        this.caption = caption;
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        notifyPropertyChanged(BindingIds.caption);
        super.requestRebind();
    }

    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 drives both the icon's visibility, together with flagged, and loading this image
     * into the icon.
     */
    public void setPrimaryImage(@Nullable ImageData primaryImage) {
        this.primaryImage = primaryImage;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(BindingIds.primaryImage);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 reapplies the icon tint. Its mask, 0xa0000, does not include the primaryImage
     * bit, so loading a new icon image does not reapply the tint in that pass.
     */
    public void setTintList(@Nullable ColorStateList tintList) {
        this.tintList = tintList;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        notifyPropertyChanged(BindingIds.tintList);
        super.requestRebind();
    }

    public void setContentDescription(@Nullable CharSequence contentDescription) {
        this.contentDescription = contentDescription;
    }

    /**
     * Each view update below is guarded by a mask made of the full-refresh bit and the bits of the
     * values that update uses.
     */
    @Override
    protected void executeBindings() {
        CharSequence label;
        int[] margins;
        Boolean flagged;
        CharSequence caption;
        CharSequence summary;
        CharSequence title;
        boolean highlighted;
        CharSequence imageDescription;
        Boolean enabledFlag;
        CharSequence badgeText;
        CharSequence description;
        ImageData primaryImage;
        ImageData secondaryImage;
        boolean active;
        ColorStateList tintList;
        CharSequence chipLabel;
        long dirtyFlags;

        // Copies and clears the pending bits atomically. A setter that runs during this pass
        // therefore sets a fresh bit and triggers its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each field is read once into a local, so the whole pass uses one reading of each value.
        label = this.label;
        margins = this.margins;
        flagged = this.flagged;
        caption = this.caption;
        boolean cardSelected = this.selected;
        summary = this.summary;
        title = this.title;
        highlighted = this.highlighted;
        imageDescription = this.imageDescription;
        enabledFlag = this.enabledFlag;
        badgeText = this.badgeText;
        description = this.description;
        primaryImage = this.primaryImage;
        secondaryImage = this.secondaryImage;
        active = this.active;
        tintList = this.tintList;
        chipLabel = this.chipLabel;

        // These defaults are used only when their mask is clear, and in those cases the views that
        // would use them are not updated.
        boolean descriptionVisible = false;
        boolean chipVisible = false;
        boolean enabledFlagEnabled = false;
        boolean primaryImageVisible = false;
        boolean enabledFlagValue = false;
        float secondaryImageVisible = 0;
        boolean imageVisible = false;
        float secondaryImageVisibleObjectSecondaryImageVisible = 0;

        // Each derived flag is computed only under the same mask as the view update that uses it,
        // so the two always refresh together.
        if ((dirtyFlags & 0x84010L) != 0) {
            primaryImageVisible = primaryImage != null;
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            chipVisible = summary != null;
        }
        // For example, Boolean.FALSE gives enabledFlagValue false and disables the container,
        // while null or Boolean.TRUE gives true.
        if ((dirtyFlags & 0x80800L) != 0) {
            enabledFlagEnabled = enabledFlag != null;
            if ((dirtyFlags & 0x80800L) != 0) {
                if (enabledFlagEnabled) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            // A missing flag counts as enabled
            enabledFlagValue = ViewDataBinding.safeUnbox((enabledFlagEnabled ? enabledFlag : true));
        }
        if ((dirtyFlags & 0x82000L) != 0) {
            descriptionVisible = description != null;
        }
        // When a secondary image is present, both text views get the imageEndMargin dimension as
        // their end margin; when it is absent, both get 0.
        if ((dirtyFlags & 0x88000L) != 0) {
            imageVisible = secondaryImage != null;
            if ((dirtyFlags & 0x88000L) != 0) {
                if (imageVisible) {
                    dirtyFlags |= 0x2200000L;
                } else {
                    dirtyFlags |= 0x1100000L;
                }
            }
            // The subtitle margin is set by the conditional here and the title margin by the if
            // below, so the two margins always end up equal.
            secondaryImageVisible = imageVisible ? this.subtitleView.getResources().getDimension(DimenIds.imageEndMargin) : 0;
            if (imageVisible) {
                secondaryImageVisibleObjectSecondaryImageVisible = this.titleView.getResources().getDimension(DimenIds.imageEndMargin);
            }
        }

        /** Set value for views (ui) */
        if ((dirtyFlags & 0xc0000L) != 0) {
            // Mask 0xc0000 is chipLabel's bit plus the full-refresh bit. The label becomes the
            // chip's content description; the chip's text comes from summary.
            ViewBindings.setContentDesc(this.chip, chipLabel);
        }
        if ((dirtyFlags & 0x80080L) != 0) {
            TextViewBindingAdapter.setText(this.chip, summary);
            // chipVisible tests only for null, so an empty but non-null summary still shows the
            // chip.
            ViewBindings.animateVisibility(this.chip, chipVisible, null, null, null);
        }
        if ((dirtyFlags & 0x80040L) != 0) {
            // cardSelected is the snapshot of selected and goes straight to the divider's
            // visibility call.
            ViewBindings.animateVisibility(this.divider, cardSelected, null, null, null);
        }
        if ((dirtyFlags & 0x90000L) != 0) {
            ViewBindings.animateVisibility(this.activeIndicator, active, null, null, null);
        }
        if ((dirtyFlags & 0x80400L) != 0) {
            ViewBindings.setContentDesc(this.imageView, imageDescription);
        }
        if ((dirtyFlags & 0x88000L) != 0) {
            // imageVisible is passed as both the second and the third argument of the visibility
            // call.
            ViewBindings.animateVisibility(this.imageView,imageVisible,
                    (imageVisible), null, null);
            // The setter has no equality check, so setting secondaryImage again, even to the same
            // object, reloads it here.
            ImageViewBindings.loadImageIfVisible(this.imageView, secondaryImage, null);
            ViewBindings.setEndMargin(this.titleView, secondaryImageVisibleObjectSecondaryImageVisible);
            ViewBindings.setEndMargin(this.subtitleView, secondaryImageVisible);
        }
        if ((dirtyFlags & 0x80004L) != 0) {
            ViewBindings.setContentDesc(this.iconView, label);
        }
        if ((dirtyFlags & 0x84010L) != 0) {
            // flagged is passed as the Boolean object, so a null reaches animateVisibility
            // unchanged. primaryImageVisible is true exactly when primaryImage is non-null.
            ViewBindings.animateVisibility(this.iconView, flagged, primaryImageVisible, null, null);
        }
        if ((dirtyFlags & 0xa0000L) != 0) {
            ImageViewBindings.setImageTint(this.iconView, tintList, null, false);
        }
        if ((dirtyFlags & 0x84000L) != 0) {
            // The icon view shows primaryImage, while the image view shows secondaryImage.
            ImageViewBindings.loadImageIfVisible(this.iconView, primaryImage, null);
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            ViewGroupBindings.setCustomState2(this.container, margins);
        }
        if ((dirtyFlags & 0x80800L) != 0) {
            this.container.setEnabled(enabledFlagValue);
        }
        if ((dirtyFlags & 0x80200L) != 0) {
            ViewBindings.setFocusability(this.container, highlighted, highlighted);
        }
        if ((dirtyFlags & 0x80020L) != 0) {
            // caption sets the title's content description, while title sets its text.
            ViewBindings.setContentDesc(this.titleView, caption);
        }
        if ((dirtyFlags & 0x80100L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x81000L) != 0) {
            // badgeText becomes the subtitle's content description. description supplies the
            // subtitle's text and makes it visible when non-null.
            ViewBindings.setContentDesc(this.subtitleView, badgeText);
        }
        if ((dirtyFlags & 0x82000L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, description);
            ViewBindings.animateVisibility(this.subtitleView, descriptionVisible, null, null, null);
        }

    }

    /**
     * Returns true while any bit is set, including the full-refresh bit left by invalidateAll
     * until executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigns the bit instead of OR-ing it, which drops any individual bits. Nothing is lost,
     * because 0x80000 is in every mask.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * Returns false because no observable fields are registered; the constructor passed a local
     * field count of 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
