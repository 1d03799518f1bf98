/*
 * Binds a card made of three chips, four text views and two images to 23 settable values, using
 * dirty bits. Each setter stores its value in an inherited field and ORs its own bit into
 * mDirtyFlags under the object lock. It then notifies property listeners and asks for a rebind.
 * setVariable routes generic variable ids to those setters. executeBindings takes and clears the
 * flags in one locked step, derives visibility, enabled state and end margins from which values
 * are null, and updates only the views whose bits (or the full-rebind bit) are set. Several
 * inherited field names differ from the setter names, so the locals in executeBindings restore the
 * setter names.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.soldania.core.data.model.ImageData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.layouts.BindingIds;
import app.layouts.DimenIds;
import app.layouts.ViewIds;
import ui.binding2.ChipBindings;
import ui.binding2.ImageViewBindings;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;

public class ChipItemBindingImpl extends ChipCardBinding {
    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS;

    static {
        // The two barriers are looked up by view id and placed in slots 10 and 11 of the 12-slot
        // array; mapBindings fills the other ten slots from the layout's binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(ViewIds.startBarrier, 10);
        VIEW_IDS.put(ViewIds.endBarrier, 11);
    }

    // One bit per variable; 0x800000 requests a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root into a 12-element array, and the private constructor casts each slot
     * into a typed view.
     */
    public ChipItemBindingImpl(DataBindingComponent iComponent, View root) {
        this(iComponent, root, mapBindings(iComponent, root, 12, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ChipItemBindingImpl(DataBindingComponent iComponent, View root, Object[] bindings) {
        // The slot indexes must match the layout, or the cast fails with ClassCastException. The 0
        // registers no observable fields, which is why onFieldChange has nothing to handle.
        super(iComponent, root, 0,
                (Barrier) bindings[10], (Barrier) bindings[11], (Chip) bindings[5], (Chip) bindings[6], (ImageView) bindings[9], (ImageView) bindings[1], (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[3], (Chip) bindings[7]);

        // The binding tags used by mapBindings to find views are cleared once the views are held
        // in fields. setRootTag then links root to this binding, and invalidateAll schedules the
        // first full bind.
        this.firstChip.setTag(null);
        this.secondChip.setTag(null);
        this.imageView.setTag(null);
        this.secondaryImageView.setTag(null);
        this.root.setTag(null);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.bodyText.setTag(null);
        this.actionChip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads under the same lock the setters use. It is true after construction, since the flags
     * are -1 and then 0x800000, and after any setter, since each sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigning the full bit instead of OR-ing drops the individual bits. That loses nothing,
     * because every view-update block in executeBindings also tests 0x800000.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Matches variableId against each BindingIds constant in turn, casts the value and calls the
     * matching setter. For example, setVariable(BindingIds.note, "x") calls setNote and returns
     * true. An unknown id returns false and leaves the flags untouched. A value of the wrong type
     * throws ClassCastException. A null passed for selected, active or showBadge throws
     * NullPointerException when it is unboxed into the primitive boolean parameter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        if (BindingIds.status == variableId) {
            setStatus((CharSequence) variable);
        } else if (BindingIds.badgeText == variableId) {
            setBadgeText((CharSequence) variable);
        } else if (BindingIds.header == variableId) {
            setHeader((CharSequence) variable);
        } else if (BindingIds.ids == variableId) {
            setIds((int[]) variable);
        } else if (BindingIds.favorite == variableId) {
            setFavorite((Boolean) variable);
        } else if (BindingIds.description2 == variableId) {
            setDescription2((CharSequence) variable);
        } else if (BindingIds.footer == variableId) {
            setFooter((CharSequence) variable);
        } else if (BindingIds.tint == variableId) {
            setTint((ColorStateList) variable);
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BindingIds.summary == variableId) {
            setSummary((CharSequence) variable);
        } else if (BindingIds.verified == variableId) {
            setVerified((Boolean) variable);
        } else if (BindingIds.note == variableId) {
            setNote((CharSequence) variable);
        } else if (BindingIds.detail == variableId) {
            setDetail((CharSequence) variable);
        } else if (BindingIds.caption == variableId) {
            setCaption((CharSequence) variable);
        } else if (BindingIds.description == variableId) {
            setDescription((CharSequence) variable);
        } else if (BindingIds.active == variableId) {
            setActive((Boolean) variable);
        } else if (BindingIds.backgroundImage == variableId) {
            setBackgroundImage((ImageData) variable);
        } else if (BindingIds.showBadge == variableId) {
            setPressed((Boolean) variable);
        } else if (BindingIds.avatar == variableId) {
            setAvatar((ImageData) variable);
        } else if (BindingIds.backgroundTint == variableId) {
            setBackgroundTint((ColorStateList) variable);
        } else if (BindingIds.hint == variableId) {
            setHint((CharSequence) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /// Variable setters.
    public void setStatus(CharSequence status) {
        // Every setter follows this order: store the value, set its bit under the lock, notify
        // listeners, then request a rebind. executeBindings reads the stored value only after it
        // has taken the flags under that lock. setStatus writes timeText, which executeBindings
        // reads back as status for the headerText content description.
        this.timeText = status;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.status);
        super.requestRebind();
    }

    @Override
    public void setAvatar(ImageData avatar) {
        // Writes the inherited backgroundImage field with bit 0x80000. executeBindings reads it
        // back as avatar, which sets the visibility and image of imageView.
        this.backgroundImage = avatar;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BindingIds.avatar);
        super.requestRebind();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the subtitle field. It becomes the text of firstChip, which is visible only when
        // the value is non-null.
        this.subtitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    public void setDescription(CharSequence description) {
        // Drives the text of bodyText; bodyText is visible only for a non-null value.
        this.description = description;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BindingIds.description);
        super.requestRebind();
    }

    public void setSummary(CharSequence summary) {
        // Stored in priceText and used only as the content description of imageView.
        this.priceText = summary;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.summary);
        super.requestRebind();
    }

    public void setHint(CharSequence hint) {
        // Stored in dateText and used as the content description of both secondChip and
        // actionChip.
        this.dateText = hint;
        synchronized (this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(BindingIds.hint);
        super.requestRebind();
    }

    public void setNote(CharSequence note) {
        // Writes the title field. executeBindings reads it as note, which becomes the text of
        // secondChip and actionChip. Whether it is null gates the visibility of those chips and
        // the end margins of four views.
        this.title = note;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BindingIds.note);
        super.requestRebind();
    }

    @Override
    public void setBadgeText(CharSequence badgeText) {
        // Writes countText, read back as badgeText. It becomes the text of headerText, decides
        // whether headerText is visible, and sets the end margins of secondChip and actionChip.
        this.countText = badgeText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.badgeText);
        super.requestRebind();
    }

    public void setCaption(CharSequence caption) {
        // Stored in locationText and used only as the content description of captionText.
        this.locationText = caption;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BindingIds.caption);
        super.requestRebind();
    }

    public void setHeader(CharSequence header) {
        // Stored in firstChipText and used as the content description of secondaryImageView.
        this.firstChipText = header;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.header);
        super.requestRebind();
    }

    public void setFooter(CharSequence footer) {
        // Stored in secondChipText and used as the content description of footerText.
        this.secondChipText = footer;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.footer);
        super.requestRebind();
    }

    public void setDescription2(CharSequence description2) {
        // Stored in labelText; it sets the text of captionText and shows captionText only when
        // non-null.
        this.labelText = description2;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.description2);
        super.requestRebind();
    }

    public void setDetail(CharSequence detail) {
        // Stored in statusText and used as the content description of bodyText.
        this.statusText = detail;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BindingIds.detail);
        super.requestRebind();
    }

    @Override
    public void setBackgroundImage(ImageData backgroundImage) {
        // Writes the inherited avatar field with bit 0x20000. executeBindings reads it back as
        // backgroundImage, which loads secondaryImageView and, when non-null, is passed to its
        // visibility call.
        this.avatar = backgroundImage;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BindingIds.backgroundImage);
        super.requestRebind();
    }

    public void setBackgroundTint(ColorStateList backgroundTint) {
        // Stored in iconTint and applied as the image tint of secondaryImageView.
        this.iconTint = backgroundTint;
        synchronized (this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(BindingIds.backgroundTint);
        super.requestRebind();
    }

    public void setTint(ColorStateList tint) {
        // Stored in chipTint and applied as the background tint of firstChip, secondChip and
        // actionChip together.
        this.chipTint = tint;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.tint);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        // A null Boolean is accepted here. The value goes as-is to the visibility call of
        // secondaryImageView.
        this.favorite = favorite;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.favorite);
        super.requestRebind();
    }

    public void setIds(int[] ids) {
        // The array is stored by reference, and setCustomState2 applies it to root on the next
        // bind. Changes made to the array afterwards reach the view only when another rebind runs.
        this.constraintIds = ids;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.ids);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        // Combined with selected in a single setFocusability call on root, so a change to either
        // value reapplies both.
        this.active = active;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BindingIds.active);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setVerified(Boolean verified) {
        // Null and TRUE both leave root enabled; only FALSE disables it.
        this.verified = verified;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BindingIds.verified);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        // Writes the badgeText field, read back as subtitle. It sets only the text of footerText;
        // footerText visibility does not change.
        this.badgeText = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    public void setPressed(boolean showBadge) {
        // The value only takes effect together with a non-null note. actionChip shows when
        // showBadge is true and note is present.
        this.showBadge = showBadge;
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BindingIds.showBadge);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A setter that runs during the
            // rest of this method sets a fresh bit and triggers another pass, so its change is not
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Each local takes a setter's name and reads the field that setter wrote, for example
        // status from timeText and avatar from backgroundImage.
        CharSequence status = this.timeText;
        CharSequence badgeText = this.countText;
        CharSequence header = this.firstChipText;
        int[] ids = this.constraintIds;
        Boolean favorite = this.favorite;
        CharSequence description2 = this.labelText;
        CharSequence footer = this.secondChipText;
        ColorStateList tint = this.chipTint;
        CharSequence subtitle = this.badgeText;
        boolean selected = this.selected;
        CharSequence summary = this.priceText;
        Boolean verified = this.verified;
        CharSequence note = this.title;
        CharSequence detail = this.statusText;
        CharSequence caption = this.locationText;
        CharSequence description = this.description;
        boolean active = this.active;
        ImageData backgroundImage = this.avatar;
        boolean showBadge = this.showBadge;
        ImageData avatar = this.backgroundImage;
        ColorStateList backgroundTint = this.iconTint;
        CharSequence hint = this.dateText;
        CharSequence title = this.subtitle;

        // Starts true; only a null avatar clears it in the spacing block below.
        boolean avatarPresent = true;
        boolean hasBadgeText;
        float secondNoteChipSpacing;
        float noteChipSpacing;
        // Runs on a badgeText change or a full rebind. A badgeText of "3" gives both chip margins
        // the chipSpacingWithBadge dimension, while null gives 0 for both. The inner checks record
        // which branch was taken in derived bits above the variable bits.
        if ((dirtyFlags & 0x800002L) != 0L) {
            if (badgeText != null) {
                hasBadgeText = true;
            } else {
                hasBadgeText = false;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x800002L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x8080000000L;
                } else {
                    dirtyFlags |= 0x4040000000L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
            if (hasBadgeText) {
                noteChipSpacing = this.secondChip.getResources().getDimension(DimenIds.chipSpacingWithBadge);
            } else {
                noteChipSpacing = 0.0F;
            }
            if (hasBadgeText) {
                secondNoteChipSpacing = this.actionChip.getResources().getDimension(DimenIds.chipSpacingWithBadge);
            } else {
                secondNoteChipSpacing = 0.0F;
            }
        } else {
            // These defaults are never applied, because the view update that uses them tests the
            // same 0x800002 mask as this block.
            noteChipSpacing = 0.0F;
            secondNoteChipSpacing = 0.0F;
            hasBadgeText = false;
        }
        // True only for a non-null image from setBackgroundImage when its bit, favorite's bit or
        // the full bit is set. It is passed as the second visibility argument for
        // secondaryImageView.
        boolean showBackgroundImage = (dirtyFlags & 0x820010L) != 0L && backgroundImage != null;
        boolean hasDescription2 = (dirtyFlags & 0x800020L) != 0L && description2 != null;
        // Uses the same mask as the enabled calculation and the root.setEnabled call, so
        // hasVerified is always fresh whenever enabled is applied.
        long verifiedFlags = dirtyFlags & 0x800800L;
        boolean hasVerified;
        if (verifiedFlags != 0L) {
            if (verified != null) {
                hasVerified = true;
            } else {
                hasVerified = false;
            }
            if (verifiedFlags != 0L) {
                dirtyFlags |= hasVerified ? 34359738368L : 17179869184L;
            }
        } else {
            hasVerified = false;
        }
        boolean hasNote;
        // hasNote is recomputed when note, avatar, showBadge, badgeText or the full bit changes.
        // It gates both the note-chip visibility and the shared end margins below.
        if ((dirtyFlags & 0x8c1002L) != 0L) {
            if (note != null) {
                hasNote = true;
            } else {
                hasNote = false;
            }
            if ((dirtyFlags & 0x881002L) != 0L) {
                dirtyFlags |= hasNote ? 2260604530196480L : 1130302265098240L;
            }
            if ((dirtyFlags & 0x841000L) != 0L) {
                dirtyFlags |= hasNote ? 144150372447944704L : 72075186223972352L;
            }
        } else {
            hasNote = false;
        }
        boolean hasDescription = (dirtyFlags & 0x808000L) != 0L && description != null;
        boolean hasAvatar;
        // Recomputed on setAvatar or a full rebind. The result decides the visibility of imageView
        // in the same masked update that loads the image.
        if ((dirtyFlags & 0x880000L) != 0L) {
            if (avatar != null) {
                hasAvatar = true;
            } else {
                hasAvatar = false;
            }
            if ((dirtyFlags & 0x10000000000000L) != 0L) {
                dirtyFlags |= hasAvatar ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                dirtyFlags |= hasAvatar ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                dirtyFlags |= hasAvatar ? 562949953421312L : 281474976710656L;
            }
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                dirtyFlags |= hasAvatar ? 36028797018963968L : 18014398509481984L;
            }
        } else {
            hasAvatar = false;
        }
        // Uses the same mask as the firstChip update, so the visibility always matches the text
        // just set.
        boolean hasTitle = (dirtyFlags & 0xc00000L) != 0L && title != null;
        // Re-derives hasBadgeText from badgeText when any derived spacing bit is set, so the badge
        // spacing steps below see a value even if the first block was skipped.
        if ((dirtyFlags & 0x4040101000000L) != 0L) {
            if (badgeText != null) {
                hasBadgeText = true;
            } else {
                hasBadgeText = false;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x800002L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x8080000000L;
                } else {
                    dirtyFlags |= 0x4040000000L;
                }
            }
            if ((dirtyFlags & 0x1000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x20000000000L;
                } else {
                    dirtyFlags |= 0x10000000000L;
                }
            }
            if ((dirtyFlags & 0x40000000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            if ((dirtyFlags & 0x4000000000000L) != 0L) {
                if (hasBadgeText) {
                    dirtyFlags |= 0x20000000000000L;
                } else {
                    dirtyFlags |= 0x10000000000000L;
                }
            }
        }
        boolean enabled;
        if ((dirtyFlags & 0x800800L) != 0L) {
            // Enabled unless "verified" is set to false
            enabled = ViewDataBinding.safeUnbox(hasVerified ? verified.booleanValue() : true);
        } else {
            enabled = false;
        }
        // showNoteChip starts as !showBadge only when two derived bits are both set, and otherwise
        // as false. The note check that follows can only turn it, and showBadge, off.
        boolean showNoteChip = (dirtyFlags & 0x200200000000000L) != 0L && (dirtyFlags & 0x200000000000L) != 0L ? !showBadge : false;
        if ((dirtyFlags & 0x841000L) != 0L) {
            // For example, setPressed(true) with a null note makes showBadge false, so actionChip
            // is hidden. With note "x", showBadge stays true and actionChip shows.
            if (!hasNote) {
                showNoteChip = false;
            }
            if (!hasNote) {
                showBadge = false;
            }
        } else {
            showBadge = false;
            showNoteChip = false;
        }
        float descriptionSpacing;
        float subtitleSpacing;
        float titleSpacing;
        float description2Spacing;
        // When any avatar-spacing bit is set, each view gets the spacingWithAvatar dimension, but
        // only if its own bit is set and an avatar is present. Otherwise that view's spacing is 0.
        if ((dirtyFlags & 0x10410010000000L) != 0L) {
            if (avatar == null) {
                avatarPresent = false;
            }
            if ((dirtyFlags & 0x10000000000000L) != 0L) {
                dirtyFlags |= avatarPresent ? 134217728L : 67108864L;
            }
            if ((dirtyFlags & 0x10000000L) != 0L) {
                dirtyFlags |= avatarPresent ? 137438953472L : 68719476736L;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                dirtyFlags |= avatarPresent ? 562949953421312L : 281474976710656L;
            }
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                dirtyFlags |= avatarPresent ? 36028797018963968L : 18014398509481984L;
            }
            if ((dirtyFlags & 0x10000000000000L) != 0L && avatarPresent) {
                descriptionSpacing = this.bodyText.getResources().getDimension(DimenIds.spacingWithAvatar);
            } else {
                descriptionSpacing = 0.0F;
            }
            if ((dirtyFlags & 0x10000000L) != 0L && avatarPresent) {
                titleSpacing = this.firstChip.getResources().getDimension(DimenIds.spacingWithAvatar);
            } else {
                titleSpacing = 0.0F;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L && avatarPresent) {
                description2Spacing = this.captionText.getResources().getDimension(DimenIds.spacingWithAvatar);
            } else {
                description2Spacing = 0.0F;
            }
            if ((dirtyFlags & 0x400000000000L) != 0L) {
                if (avatarPresent) {
                    subtitleSpacing = this.footerText.getResources().getDimension(DimenIds.spacingWithAvatar);
                } else {
                    subtitleSpacing = 0.0F;
                }
                hasAvatar = avatarPresent;
            } else {
                hasAvatar = avatarPresent;
                subtitleSpacing = 0.0F;
            }
        } else {
            titleSpacing = 0.0F;
            subtitleSpacing = 0.0F;
            descriptionSpacing = 0.0F;
            description2Spacing = 0.0F;
        }
        // Each badge-spacing step keeps the earlier value when its bit is set but hasBadgeText is
        // false, and resets the value to 0 when its bit is clear.
        if ((dirtyFlags & 0x100000000L) != 0L) {
            if (hasBadgeText) {
                titleSpacing = this.firstChip.getResources().getDimension(DimenIds.spacingWithBadge);
            }
        } else {
            titleSpacing = 0.0F;
        }
        if ((dirtyFlags & 0x1000000L) != 0L) {
            if (hasBadgeText) {
                description2Spacing = this.captionText.getResources().getDimension(DimenIds.spacingWithBadge);
            }
        } else {
            description2Spacing = 0.0F;
        }
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (hasBadgeText) {
                subtitleSpacing = this.footerText.getResources().getDimension(DimenIds.spacingWithBadge);
            }
        } else {
            subtitleSpacing = 0.0F;
        }
        if ((dirtyFlags & 0x4000000000000L) != 0L) {
            if (hasBadgeText) {
                descriptionSpacing = this.bodyText.getResources().getDimension(DimenIds.spacingWithBadge);
            }
        } else {
            descriptionSpacing = 0.0F;
        }
        // The note result is assigned last, so it overrides the avatar and badge spacings. With
        // note "x", all four margins become spacingWithNote. With a null note, they keep the
        // values left by the steps above.
        long noteFlags = dirtyFlags & 0x881002L;
        if (noteFlags != 0L) {
            if (hasNote) {
                description2Spacing = this.captionText.getResources().getDimension(DimenIds.spacingWithNote);
            }
            if (hasNote) {
                titleSpacing = this.firstChip.getResources().getDimension(DimenIds.spacingWithNote);
            }
            if (hasNote) {
                subtitleSpacing = this.footerText.getResources().getDimension(DimenIds.spacingWithNote);
            }
            if (hasNote) {
                descriptionSpacing = this.bodyText.getResources().getDimension(DimenIds.spacingWithNote);
            }
        } else {
            descriptionSpacing = 0.0F;
            titleSpacing = 0.0F;
            description2Spacing = 0.0F;
            subtitleSpacing = 0.0F;
        }
        // One tint is shared by all three chips, so a single setTint recolors them together.
        if ((dirtyFlags & 0x800080L) != 0L) {
            ChipBindings.setChipBackgroundTint(this.firstChip, tint);
            ChipBindings.setChipBackgroundTint(this.secondChip, tint);
            ChipBindings.setChipBackgroundTint(this.actionChip, tint);
        }
        // Applied under noteFlags, the same mask that produced the final spacings, so the margins
        // are never set from partly computed values.
        if (noteFlags != 0L) {
            ViewBindings.setEndMargin(this.firstChip, titleSpacing);
            ViewBindings.setEndMargin(this.captionText, description2Spacing);
            ViewBindings.setEndMargin(this.footerText, subtitleSpacing);
            ViewBindings.setEndMargin(this.bodyText, descriptionSpacing);
        }
        if ((dirtyFlags & 0xc00000L) != 0L) {
            TextViewBindingAdapter.setText(this.firstChip, title);
            ViewBindings.animateVisibility(this.firstChip, hasTitle, null, null, null);
        }
        // headerText shows the badge text, and the two chip margins widen only while that text is
        // non-null.
        if ((dirtyFlags & 0x800002L) != 0L) {
            ViewBindings.setEndMargin(this.secondChip, noteChipSpacing);
            TextViewBindingAdapter.setText(this.headerText, badgeText);
            ViewBindings.animateVisibility(this.headerText, hasBadgeText, null, null, null);
            ViewBindings.setEndMargin(this.actionChip, secondNoteChipSpacing);
        }
        if ((dirtyFlags & 0xa00000L) != 0L) {
            ViewBindings.setContentDesc(this.secondChip, hint);
            ViewBindings.setContentDesc(this.actionChip, hint);
        }
        if ((dirtyFlags & 0x801000L) != 0L) {
            TextViewBindingAdapter.setText(this.secondChip, note);
            TextViewBindingAdapter.setText(this.actionChip, note);
        }
        if ((dirtyFlags & 0x841000L) != 0L) {
            ViewBindings.animateVisibility(this.secondChip, showNoteChip, null, null, null);
            ViewBindings.animateVisibility(this.actionChip, showBadge, null, null, null);
        }
        if ((dirtyFlags & 0x800400L) != 0L) {
            ViewBindings.setContentDesc(this.imageView, summary);
        }
        // Visibility is set before the image load, with hasAvatar passed twice. With a null
        // avatar, imageView is hidden and the load call receives null.
        if ((dirtyFlags & 0x880000L) != 0L) {
            ViewBindings.animateVisibility(this.imageView, hasAvatar, hasAvatar, null, null);
            ImageViewBindings.loadImageIfVisible(this.imageView, avatar, null);
        }
        if ((dirtyFlags & 0x800004L) != 0L) {
            ViewBindings.setContentDesc(this.secondaryImageView, header);
        }
        // favorite and showBackgroundImage both feed the visibility of secondaryImageView; the
        // image itself is loaded separately under bit 0x20000.
        if ((dirtyFlags & 0x820010L) != 0L) {
            ViewBindings.animateVisibility(this.secondaryImageView, favorite, showBackgroundImage, null, null);
        }
        if ((dirtyFlags & 0x900000L) != 0L) {
            ImageViewBindings.setImageTint(this.secondaryImageView, backgroundTint, null, false);
        }
        if ((dirtyFlags & 0x820000L) != 0L) {
            ImageViewBindings.loadImageIfVisible(this.secondaryImageView, backgroundImage, null);
        }
        if ((dirtyFlags & 0x800008L) != 0L) {
            ViewGroupBindings.setCustomState2(this.root, ids);
        }
        // enabled was computed under this same mask, so it is never the unset default false when
        // it is applied here.
        if ((dirtyFlags & 0x800800L) != 0L) {
            this.root.setEnabled(enabled);
        }
        if ((dirtyFlags & 0x810200L) != 0L) {
            ViewBindings.setFocusability(this.root, selected, active);
        }
        if ((dirtyFlags & 0x804000L) != 0L) {
            ViewBindings.setContentDesc(this.captionText, caption);
        }
        if ((dirtyFlags & 0x800020L) != 0L) {
            TextViewBindingAdapter.setText(this.captionText, description2);
            ViewBindings.animateVisibility(this.captionText, hasDescription2, null, null, null);
        }
        if ((dirtyFlags & 0x800040L) != 0L) {
            ViewBindings.setContentDesc(this.footerText, footer);
        }
        // Only the text of footerText changes here; no visibility call depends on subtitle being
        // null.
        if ((dirtyFlags & 0x800100L) != 0L) {
            TextViewBindingAdapter.setText(this.footerText, subtitle);
        }
        if ((dirtyFlags & 0x800001L) != 0L) {
            ViewBindings.setContentDesc(this.headerText, status);
        }
        if ((dirtyFlags & 0x802000L) != 0L) {
            ViewBindings.setContentDesc(this.bodyText, detail);
        }
        // Text and visibility are set in the same step, so bodyText hides whenever description
        // becomes null.
        if ((dirtyFlags & 0x808000L) != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, description);
            ViewBindings.animateVisibility(this.bodyText, hasDescription, null, null, null);
        }
    }
}
