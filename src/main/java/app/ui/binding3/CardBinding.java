/*
 * Binds ten variables into a card layout made of an image view, a header layout, a body layout and
 * three text views. Setters store into inherited fields whose names differ from their own, for
 * example setTitle into subtitle, setNote into title, setActive into selected and setSelected into
 * visible. Each setter sets one dirty bit from 0x1 to 0x200, and 0x400 from invalidateAll is in
 * every mask. executeBindings derives extra bits from 0x800 to 0x40000 recording whether the
 * image, title and subtitle are null and whether visible is set, so each check runs only when a
 * later step needs it.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.layouts.BindingIds;
import app.layouts.ViewIds;
import com.soldania.core.data.model.ImageData;
import ui.binding2.ImageViewBindings;
import ui.binding2.TextViewBindings;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardBinding extends ImageCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Registers the content layout id at slot 6 of the seven-slot mapped array.
        sViewsWithIds.put(ViewIds.contentLayout, 6);
    }

    public CardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BindingIds.title goes to setTitle, whose subtitle field is shown in titleView.
        // BindingIds.note goes to setNote, whose title field is shown in captionView. active and
        // selected are unboxed, so null for either throws NullPointerException, and unknown ids
        // return false.
        if (BindingIds.heading == variableId) {
            setHeading((CharSequence) variable);
            return true;
        } else if (BindingIds.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
            return true;
        } else if (BindingIds.colors == variableId) {
            setColors((int[]) variable);
            return true;
        } else if (BindingIds.title == variableId) {
            setTitle((CharSequence) variable);
            return true;
        } else if (BindingIds.imageData == variableId) {
            setImageData((ImageData) variable);
            return true;
        } else if (BindingIds.caption == variableId) {
            setCaption((CharSequence) variable);
            return true;
        } else if (BindingIds.active == variableId) {
            setActive((Boolean) variable);
            return true;
        } else if (BindingIds.note == variableId) {
            setNote((CharSequence) variable);
            return true;
        } else if (BindingIds.badgeText == variableId) {
            setBadgeText((CharSequence) variable);
            return true;
        } else if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence textView) {
        this.subtitle = textView;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    /**
     * Stores into visible. Bit 0x200 centres titleView directly and, through the derived bits,
     * decides captionView's centring.
     */
    @Override
    public void setSelected(boolean stateSet) {
        this.visible = stateSet;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    public void setNote(CharSequence noteView) {
        this.title = noteView;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.note);
        super.requestRebind();
    }

    /**
     * Stored in note and used only as headerLayout's content description.
     */
    public void setBadgeText(CharSequence detailView) {
        this.note = detailView;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.badgeText);
        super.requestRebind();
    }

    /**
     * A null ImageData hides the image view and leaves headerLayout visible only if the subtitle
     * has text.
     */
    public void setImageData(@Nullable ImageData imageData) {
        this.image = imageData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.imageData);
        super.requestRebind();
    }

    /**
     * Stored in selected, and bit 0x40 drives only headerLayout's clickable state.
     */
    public void setActive(boolean masked) {
        this.selected = masked;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.active);
        super.requestRebind();
    }

    public void setColors(@Nullable int[] backgroundColor) {
        this.margins = backgroundColor;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.colors);
        super.requestRebind();
    }

    /**
     * Stored in detail and used only as titleView's content description.
     */
    public void setCaption(@Nullable CharSequence footerView) {
        this.detail = footerView;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.caption);
        super.requestRebind();
    }

    public void setSubtitle(CharSequence detailView) {
        this.label = detailView;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    /**
     * Stored in caption and used only as captionView's content description.
     */
    public void setHeading(CharSequence headerView) {
        this.caption = headerView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.heading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence headingContent = caption;
        CharSequence subtitleContent = label;
        int[] backgroundColor = margins;
        CharSequence titleContent = subtitle;
        ImageData imageData = image;
        CharSequence footerContent = detail;
        boolean active = selected;
        CharSequence noteContent = title;
        CharSequence detailContent = note;
        boolean selected = visible;

        int titleVisible = 0;
        int footerVisible = 0;
        boolean subtitleVisible = false;
        boolean isImageData = false;
        boolean imageVisible = false;
        boolean footerVisible1 = false;
        boolean subtitleVisible1 = false;
        boolean footerVisible2 = false;

        // Subtitle null check: 0x4000 means non-null and 0x2000 null, and only 0x4000 lets
        // footerVisible1, the subtitle view's visibility, become true.
        if ((flags & 0x402L) != 0) {
            if (subtitleContent != null) {
                footerVisible = 1;
            } else {
                footerVisible = 0;
            }
            if ((flags & 0xc02L) != 0) {
                if (footerVisible != 0) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        }
        // Title null check: 0x10000 means non-null, which lets the length test below set
        // imageVisible. imageVisible decides titleView's visibility.
        if ((flags & 0x408L) != 0) {
            if (titleContent != null) {
                titleVisible = 1;
            } else {
                titleVisible = 0;
            }
            if ((flags & 0x408L) != 0) {
                if (titleVisible != 0) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
        }
        // Image null check: 0x1000 means an image is present and 0x800 none. 0x800 later forces
        // the subtitle check even when the subtitle did not change.
        if ((flags & 0x412L) != 0) {
            if (imageData != null) {
                isImageData = true;
            } else {
                isImageData = false;
            }
            if ((flags & 0x40412L) != 0) {
                if (isImageData) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
        }
        // visible splits into 0x40000 when true and 0x20000 when false, and only 0x40000 triggers
        // the image and subtitle checks that captionView's centring needs.
        if ((flags & 0x612L) != 0) {
            if ((flags & 0x612L) != 0) {
                if (selected) {
                    flags |= 0x40000L;
                } else {
                    flags |= 0x20000L;
                }
            }
        }
        if ((flags & 0x10000L) != 0) {
            if (titleContent != null) {
                imageVisible = titleContent.length() > 0;
            } else {
                imageVisible = false;
            }
        }
        // Repeats the image check for passes where only setSelected changed, since the 0x412 block
        // above did not run then.
        if ((flags & 0x40000L) != 0) {
            if (imageData != null) {
                isImageData = true;
            } else {
                isImageData = false;
            }
            if ((flags & 0x40412L) != 0) {
                if (isImageData) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
        }
        // Keeps imageVisible false unless the title check ran this pass and found a non-null
        // title.
        if ((flags & 0x408L) == 0 || titleVisible == 0) {
            imageVisible = false;
        }
        // Example: setSelected(true) alone, with no image and subtitle "Hi", starts with flags
        // 0x200. The pass adds 0x40000, then 0x800 from the image check, then 0x4000 here, so
        // footerVisible1 becomes true.
        if ((flags & 0x800L) != 0) {
            if (subtitleContent != null) {
                footerVisible = 1;
            } else {
                footerVisible = 0;
            }
            if ((flags & 0xc02L) != 0) {
                if (footerVisible != 0) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        }
        if ((flags & 0x4000L) != 0) {
            if (subtitleContent != null) {
                footerVisible1 = subtitleContent.length() > 0;
            } else {
                footerVisible1 = false;
            }
        }
        // footerVisible1 stays true only if a subtitle null check ran this pass and found text.
        if ((flags & 0xc02L) == 0 || footerVisible == 0) {
            footerVisible1 = false;
        }
        // subtitleVisible1 is true when an image is present or the subtitle is non-empty, and it
        // decides headerLayout's visibility. subtitleVisible is its negation, kept only when
        // visible is true.
        if ((flags & 0x40412L) != 0) {
            if (isImageData) {
                subtitleVisible1 = true;
            } else {
                subtitleVisible1 = footerVisible1;
            }

            if ((flags & 0x40000L) != 0) {
                subtitleVisible = !subtitleVisible1;
            } else {
                subtitleVisible = false;
            }
        }

        // captionView is centred only when visible is true and there is neither an image nor
        // subtitle text. In the example above footerVisible2 is false because the subtitle is
        // "Hi".
        if ((flags & 0x612L) != 0) {
            if (selected) {
                footerVisible2 = subtitleVisible;
            } else {
                footerVisible2 = false;
            }
        }
        if ((flags & 0x410L) != 0) {
            // The image view's visibility follows whether imageData is non-null, and
            // loadImageIfVisible then receives the same data, null included.
            ViewBindings.animateVisibility(imageView, isImageData, isImageData, null, null);
            ImageViewBindings.loadImageIfVisible(imageView, imageData, null);
        }
        if ((flags & 0x440L) != 0) {
            headerLayout.setClickable(active);
        }
        if ((flags & 0x500L) != 0) {
            ViewBindings.setContentDesc(headerLayout, detailContent);
        }
        if ((flags & 0x412L) != 0) {
            // Header visibility depends on both the image and the subtitle, so its mask holds both
            // 0x10 and 0x2.
            ViewBindings.animateVisibility(headerLayout, subtitleVisible1, null, null, null);
        }
        if ((flags & 0x404L) != 0) {
            ViewGroupBindings.setCustomState2(bodyLayout, backgroundColor);
        }
        if ((flags & 0x600L) != 0) {
            // The visible field, read into the local selected, centres titleView directly.
            TextViewBindings.setGravityCenter(titleView, selected);
        }
        if ((flags & 0x420L) != 0) {
            ViewBindings.setContentDesc(titleView, footerContent);
        }
        if ((flags & 0x408L) != 0) {
            // The subtitle field becomes titleView's text, shown only when non-null and non-empty.
            TextViewBindingAdapter.setText(titleView, titleContent);
            ViewBindings.animateVisibility(titleView, imageVisible, null, null, null);
        }
        if ((flags & 0x402L) != 0) {
            // The label field becomes subtitleView's text, shown only when non-null and non-empty.
            TextViewBindingAdapter.setText(subtitleView, subtitleContent);
            ViewBindings.animateVisibility(subtitleView, footerVisible1, null, null, null);
        }
        if ((flags & 0x612L) != 0) {
            TextViewBindings.setGravityCenter(captionView, footerVisible2);
        }
        if ((flags & 0x401L) != 0) {
            ViewBindings.setContentDesc(captionView, headingContent);
        }
        if ((flags & 0x480L) != 0) {
            // The title field, set by setNote, becomes captionView's text and has no visibility
            // rule.
            TextViewBindingAdapter.setText(captionView, noteContent);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is in every mask, so a full pass recomputes all derived bits from the current
            // fields.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    private CardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, @NonNull Object[] bindParts) {
        // Seven views are unpacked from the mapped array. The six whose tags are cleared below are
        // the ones executeBindings writes to.
        super(bindingComponent, view, 0, (ImageView) bindParts[3], (ConstraintLayout) bindParts[2],
                (ConstraintLayout) bindParts[0], (ConstraintLayout) bindParts[6], (TextView) bindParts[5],
                (TextView) bindParts[4], (TextView) bindParts[1]);
        imageView.setTag(null);
        headerLayout.setTag(null);
        bodyLayout.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        captionView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
