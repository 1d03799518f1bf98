/*
 * Binds ten values onto a card item. The targets are the content descriptions and texts of two
 * buttons, a tinted image, the enabled and focus state of the layout, and the title and body
 * texts. Each setter stores its value in the base class, ORs its bit into mDirtyFlags under the
 * lock and requests a rebind. executeBindings snapshots and clears the flags, works out null and
 * empty checks for four texts, and updates only views whose bits or the refresh-all bit 0x400 are
 * set. The two buttons and the two text views are hidden through animateVisibility whenever their
 * text is null or empty.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.soldania.core.data.model.ImageData;

import app.layouts.BindingIds;
import app.layouts.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import ui.binding2.ImageViewBindings;
import ui.binding2.ViewBindings;

public class CardItemBinding extends CardItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier has no bound value, so it is listed by id to place it at index 7 of the
        // eight-slot array that mapBindings fills.
        sViewsWithIds.put(ViewIds.barrier, 7);
    }

    /**
     * The bits are 0x1 tint, 0x2 summary, 0x4 hint, 0x8 subtitle, 0x10 image, 0x20 label, 0x40
     * checked, 0x80 caption, 0x100 footer, 0x200 enabled and 0x400 refresh all. Bits 0x800 to
     * 0x40000 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false. null for checkedState or enabled throws
        // NullPointerException when it is unboxed, and a wrong type throws ClassCastException.
        boolean result = true;
        if (BindingIds.tint == variableId) {
            setTint((ColorStateList) variable);
        } else if (BindingIds.text == variableId) {
            setSummary((CharSequence) variable);
        } else if (BindingIds.hintText == variableId) {
            setHint((CharSequence) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (BindingIds.image == variableId) {
            setImage((ImageData) variable);
        } else if (BindingIds.label == variableId) {
            setLabel((CharSequence) variable);
        } else if (BindingIds.checkedState == variableId) {
            setChecked((Boolean) variable);
        } else if (BindingIds.caption == variableId) {
            setCaption((CharSequence) variable);
        } else if (BindingIds.footer == variableId) {
            setFooter((CharSequence) variable);
        } else if (BindingIds.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.mEnabled = enabled;
        synchronized (this) {
            // The enabled state is also applied when only refresh all is set, because
            // executeBindings tests it with 0x600.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    @Override
    public void setImage(@Nullable ImageData image) {
        super.mData = image;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.image);
        super.requestRebind();
    }

    @Override
    public void setSummary(@Nullable CharSequence summary) {
        // The summary is kept in mTitle and later drawn into titleText.
        super.mTitle = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    public void setChecked(boolean checked) {
        super.mChecked = checked;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.checkedState);
        super.requestRebind();
    }

    public void setLabel(@Nullable CharSequence label) {
        super.mExtra = label;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.label);
        super.requestRebind();
    }

    public void setHint(@Nullable CharSequence hint) {
        super.mBadge = hint;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.hintText);
        super.requestRebind();
    }

    public void setFooter(@Nullable CharSequence footer) {
        super.mDescription = footer;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.footer);
        super.requestRebind();
    }

    public void setTint(@Nullable ColorStateList tint) {
        super.mTint = tint;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.tint);
        super.requestRebind();
    }

    public void setSubtitle(@Nullable CharSequence subtitle) {
        super.mNote = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    public void setCaption(@Nullable CharSequence caption) {
        super.mSummary = caption;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.caption);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the clear happen under one lock, so a setter racing with this pass
            // marks its bit for the next pass.
            mDirtyFlags = 0;
        }
        // value reads
        ColorStateList tint = super.mTint;
        CharSequence summary = super.mTitle;
        CharSequence hint = super.mBadge;
        CharSequence subtitle = super.mNote;
        ImageData imageData = super.mData;
        CharSequence label = super.mExtra;
        boolean checked = super.mChecked;
        CharSequence caption = super.mSummary;
        CharSequence footer = super.mDescription;
        boolean enabled = super.mEnabled;

        // whether each dirty text is non-null is recorded in the upper flag bits
        boolean summaryNotNull = false;
        // Each text gets two spare bits that record whether it is non-null: for summary, 0x40000
        // when it is set and 0x20000 when it is null. The test runs only when the summary bit or
        // refresh all is dirty, and the other three texts below follow the same pattern.
        if ((dirtyFlags & 0x402L) != 0) {
            summaryNotNull = summary != null;
            if (summaryNotNull) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        }
        boolean labelNotNull = false;
        if ((dirtyFlags & 0x420L) != 0) {
            labelNotNull = label != null;
            if (labelNotNull) {
                dirtyFlags |= 0x4000L;
            } else {
                dirtyFlags |= 0x2000L;
            }
        }
        boolean captionNotNull = false;
        if ((dirtyFlags & 0x480L) != 0) {
            captionNotNull = caption != null;
            if (captionNotNull) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }
        boolean footerNotNull = false;
        if ((dirtyFlags & 0x500L) != 0) {
            footerNotNull = footer != null;
            if (footerNotNull) {
                dirtyFlags |= 0x10000L;
            } else {
                dirtyFlags |= 0x8000L;
            }
        }

        // A text counts as visible when its non-null bit is set and it has at least one character.
        // For example, summary "" gives summaryNotNull true and bit 0x40000 but length 0, so
        // titleText is hidden, while "Go" has length 2 and is shown.
        boolean labelVisible = (dirtyFlags & 0x4000L) != 0 && (label != null ? label.length() : 0) > 0;
        boolean summaryVisible = (dirtyFlags & 0x40000L) != 0 && (summary != null ? summary.length() : 0) > 0;
        boolean captionVisible = (dirtyFlags & 0x1000L) != 0 && (caption != null ? caption.length() : 0) > 0;
        boolean footerVisible = (dirtyFlags & 0x10000L) != 0 && (footer != null ? footer.length() : 0) > 0;
        // These checks repeat the dirty and null tests, so each visibility stays false unless its
        // text is both dirty and non-null.
        if ((dirtyFlags & 0x480L) == 0 || !captionNotNull) {
            captionVisible = false;
        }
        if ((dirtyFlags & 0x420L) == 0 || !labelNotNull) {
            labelVisible = false;
        }
        if ((dirtyFlags & 0x500L) == 0 || !footerNotNull) {
            footerVisible = false;
        }
        if ((dirtyFlags & 0x402L) == 0 || !summaryNotNull) {
            summaryVisible = false;
        }

        // The hint and the subtitle only become content descriptions of the two buttons and never
        // change their visibility.
        if ((dirtyFlags & 0x404L) != 0) {
            ViewBindings.setContentDesc(this.buttonPrimary, hint);
        }
        if ((dirtyFlags & 0x420L) != 0) {
            // Label is the primary button's text, so the button is hidden whenever the label is
            // null or empty.
            TextViewBindingAdapter.setText(this.buttonPrimary, label);
            ViewBindings.animateVisibility(this.buttonPrimary, labelVisible, null, null, null);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            ViewBindings.setContentDesc(this.buttonSecondary, subtitle);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            TextViewBindingAdapter.setText(this.buttonSecondary, footer);
            ViewBindings.animateVisibility(this.buttonSecondary, footerVisible, null, null, null);
        }
        // The tint (0x401) and the image (0x410) have separate masks, so changing only the tint
        // does not reload the image.
        if ((dirtyFlags & 0x401L) != 0) {
            ImageViewBindings.setImageTint(this.image, tint, null, false);
        }
        if ((dirtyFlags & 0x410L) != 0) {
            ImageViewBindings.loadImageIfVisible(this.image, imageData, null);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.layout.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // The checked state feeds both arguments of setFocusability on the layout.
            ViewBindings.setFocusability(this.layout, checked, checked);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, summary);
            ViewBindings.animateVisibility(this.titleText, summaryVisible, null, null, null);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            TextViewBindingAdapter.setText(this.bodyText, caption);
            ViewBindings.animateVisibility(this.bodyText, captionVisible, null, null, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x400 is part of every mask in executeBindings, so on its own it rewrites every
            // bound view.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    private CardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] objects) {
        // The indexes follow mapBindings: 0 card, 1 layout, 2 image, 3 bodyText, 4 titleText, 5
        // buttonPrimary, 6 buttonSecondary and 7 barrier.
        super(bindingComponent, view, 0
                , (Barrier) objects[7]
                , (Button) objects[5]
                , (Button) objects[6]
                , (MaterialCardView) objects[0]
                , (ImageView) objects[2]
                , (ConstraintLayout) objects[1]
                , (TextView) objects[4]
                , (TextView) objects[3]);
        this.buttonPrimary.setTag(null);
        this.buttonSecondary.setTag(null);
        this.card.setTag(null);
        this.image.setTag(null);
        this.layout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
