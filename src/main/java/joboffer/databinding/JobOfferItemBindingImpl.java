/*
 * Fills a job offer list item from seven plain values, none of them observable, so changes arrive
 * only through the setters. Each setter stores its value, sets one bit in mDirtyFlags (0x1 title,
 * 0x2 label, 0x4 subtitle, 0x8 caption, 0x10 indices, 0x20 image, 0x40 description; 0x80 means
 * full invalidation) and requests a rebind. executeBindings then derives visibility: label,
 * caption and subtitle views show only when their text is non-null and non-empty, and the image
 * shows only when image data is present and the subtitle is non-empty. Only views whose inputs
 * changed are written.
 */
package joboffer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.joboffers.BindingVariableIds;
import app.joboffers.ViewIds;
import com.google.android.flexbox.FlexboxLayout;
import com.soldania.core.data.model.ImageData;
import ui.binding2.ImageViewBindings;
import ui.binding2.ViewBindings;
import ui.binding2.ViewGroupBindings;

public class JobOfferItemBindingImpl extends JobOfferItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        // Guidelines and the tag layout take slots 6 to 8 of the nine-slot array; slots 0 to 5 are
        // the views the constructor casts and clears tags on.
        viewsWithIds.put(ViewIds.endGuideline, 6);
        viewsWithIds.put(ViewIds.startGuideline, 7);
        viewsWithIds.put(ViewIds.tagsLayout, 8);
    }

    public JobOfferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes,
                viewsWithIds));
    }

    private JobOfferItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false for
        // every call.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (FlexboxLayout) bindings[8], (Guideline) bindings[7], (Guideline) bindings[6],
                (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[2], (TextView) bindings[3]);
        container.setTag(null);
        imageView.setTag(null);
        subtitleView.setTag(null);
        labelView.setTag(null);
        detailView.setTag(null);
        descriptionView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 0x80 is in every mask executeBindings tests, so a full invalidation rewrites every
            // view.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // title and indices have setters only on this class, so callers holding the base type
        // reach them through these ids; an unmatched id returns false.
        boolean variableSet = true;
        if (BindingVariableIds.title == variableId) {
            setTitle((CharSequence) variable);
        } else if (BindingVariableIds.label == variableId) {
            setLabel((CharSequence) variable);
        } else if (BindingVariableIds.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (BindingVariableIds.caption == variableId) {
            setCaption((CharSequence) variable);
        } else if (BindingVariableIds.indices == variableId) {
            setIndices((int[]) variable);
        } else if (BindingVariableIds.imageData == variableId) {
            setImageData((ImageData) variable);
        } else if (BindingVariableIds.description == variableId) {
            setDescription((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCaption(CharSequence Caption) {
        this.caption = Caption;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariableIds.caption);
        super.requestRebind();
    }

    public void setIndices(int[] Indices) {
        this.indices = Indices;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariableIds.indices);
        super.requestRebind();
    }

    public void setTitle(CharSequence Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariableIds.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariableIds.subtitle);
        super.requestRebind();
    }

    @Override
    public void setDescription(CharSequence Description) {
        this.description = Description;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingVariableIds.description);
        super.requestRebind();
    }

    @Override
    public void setLabel(CharSequence Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariableIds.label);
        super.requestRebind();
    }

    @Override
    public void setImageData(ImageData ImageData) {
        this.imageData = ImageData;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingVariableIds.imageData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the bits under the lock, then copies the fields into locals that
            // the rest of the pass works from.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence title = this.title;
        java.lang.CharSequence label = this.label;
        java.lang.CharSequence subtitle = this.subtitle;
        java.lang.CharSequence caption = this.caption;
        int[] indices = this.indices;
        ImageData imageData = this.imageData;
        java.lang.CharSequence description = this.description;

        // higher dirty bits mark which null checks came out true or false
        long labelDirty = dirtyFlags & 0x82L;
        // Starts true and is cleared at the subtitle length check below unless a non-null subtitle
        // was recorded and its length is above zero.
        boolean subtitleNotEmpty = true;
        boolean imageVisible = false;
        boolean labelNotNull;
        // Label null check runs only when label or invalidation is dirty; otherwise labelNotNull
        // is false and the label view is not touched.
        if (labelDirty != 0L) {
            labelNotNull = label != null;
            if (labelDirty != 0L) {
                if (labelNotNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
        } else {
            labelNotNull = false;
        }
        long subtitleDirty = dirtyFlags & 0x84L;
        boolean subtitleNotNull;
        if (subtitleDirty != 0L) {
            subtitleNotNull = subtitle != null;
            if (subtitleDirty != 0L) {
                if (subtitleNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        } else {
            subtitleNotNull = false;
        }
        long captionDirty = dirtyFlags & 0x88L;
        boolean captionNotNull;
        if (captionDirty != 0L) {
            captionNotNull = caption != null;
            if (captionDirty != 0L) {
                if (captionNotNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            captionNotNull = false;
        }
        // Image null check also runs on subtitle changes (mask 0xa4), because image visibility
        // depends on the subtitle.
        long imageDirty = dirtyFlags & 0xa4L;
        boolean imageNotNull;
        if (imageDirty != 0L) {
            imageNotNull = imageData != null;
            if (imageDirty != 0L) {
                if (imageNotNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            imageNotNull = false;
        }
        // Non-empty test. Example: label "New" gives 0x8000 and length 3, so visible; label "" is
        // non-null but has length 0, so hidden.
        boolean labelVisible = (dirtyFlags & 0x8000L) != 0L && (label != null ? label.length() : 0) > 0;
        // With image data present, the subtitle's null state is needed even if only the image
        // changed, so it is recomputed here; its own 0x2000 or 0x1000 bit is set only when
        // subtitle or invalidation is dirty.
        if ((dirtyFlags & 0x200L) != 0L) {
            subtitleNotNull = subtitle != null;
            if ((dirtyFlags & 0x84L) != 0L) {
                if (subtitleNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        boolean captionVisible = (dirtyFlags & 0x800L) != 0L && (caption != null ? caption.length() : 0) > 0;
        long imageSubtitleDirty = dirtyFlags & 0xa4L;
        boolean imageAndSubtitleNotNull;
        // Combines both null checks into 0x20000 (both present) or 0x10000, which the subtitle
        // length test reads when 0x2000 is absent.
        if (imageSubtitleDirty != 0L) {
            if (imageNotNull) {
                imageAndSubtitleNotNull = subtitleNotNull;
            } else {
                imageAndSubtitleNotNull = false;
            }
            if (imageSubtitleDirty != 0L) {
                dirtyFlags |= imageAndSubtitleNotNull ? 0x20000L : 0x10000L;
            }
        } else {
            imageAndSubtitleNotNull = false;
        }
        long captionBindDirty = dirtyFlags & 0x88L;
        // Clears caption visibility when the caption is null or not dirty; the label follows the
        // same rule below.
        if (captionBindDirty == 0L || !captionNotNull) {
            captionVisible = false;
        }
        long labelBindDirty = 0x82L & dirtyFlags;
        if (labelBindDirty == 0L || !labelNotNull) {
            labelVisible = false;
        }
        // Example: image present and subtitle "": 0x20000 is set but the length is 0, so
        // subtitleNotEmpty and imageVisible stay false; subtitle "Remote" (length 6) makes both
        // true.
        if ((dirtyFlags & 0x22000L) == 0L || (subtitle != null ? subtitle.length() : 0) <= 0) {
            subtitleNotEmpty = false;
        }
        long subtitleBindDirty = dirtyFlags & 0x84L;
        // Detail view is visible only for a dirty, non-null, non-empty subtitle.
        boolean subtitleVisible = subtitleBindDirty != 0L && subtitleNotNull ? subtitleNotEmpty : false;
        long imageBindDirty = dirtyFlags & 0xa4L;
        if (imageBindDirty != 0L && imageAndSubtitleNotNull) {
            imageVisible = subtitleNotEmpty;
        }

        // Indices reach the container only when they or the whole binding changed.
        if ((dirtyFlags & 0x90L) != 0) {
            ViewGroupBindings.setCustomState2(this.container, indices);
        }
        // Image visibility is applied whenever image data, subtitle or invalidation changed, ahead
        // of the image load below.
        if (imageBindDirty != 0) {
            ViewBindings.animateVisibility(this.imageView, imageVisible, imageVisible, null, null);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            ImageViewBindings.loadImageIfVisible(this.imageView, imageData, null);
        }
        // Caption text is written into subtitleView and label into labelView, each with its
        // computed visibility.
        if (captionBindDirty != 0) {
            TextBindingAdapters.setText(this.subtitleView, caption);
            ViewBindings.animateVisibility(this.subtitleView, captionVisible, null, null, null);
        }
        if (labelBindDirty != 0) {
            TextBindingAdapters.setText(this.labelView, label);
            ViewBindings.animateVisibility(this.labelView, labelVisible, null, null, null);
        }
        // Title is not shown as text; it becomes detailView's content description, while subtitle
        // supplies detailView's text below.
        if ((dirtyFlags & 0x81L) != 0) {
            ViewBindings.setContentDesc(this.detailView, title);
        }
        if (subtitleBindDirty != 0) {
            TextBindingAdapters.setText(this.detailView, subtitle);
            ViewBindings.animateVisibility(this.detailView, subtitleVisible, null, null, null);
        }
        // Description text is set with no visibility change.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextBindingAdapters.setText(this.descriptionView, description);
        }
    }
}
