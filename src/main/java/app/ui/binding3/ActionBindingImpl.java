/*
 * Copies seven bound variables into the action layout's views, but not at once. Each setter stores
 * its value in a protected field, ORs one bit into mDirtyFlags under the lock, notifies observers
 * and requests a rebind. executeBindings then takes and clears the bits under the same lock and
 * runs only the view updates whose masks overlap them. Bit 0x80, set by invalidateAll, is in every
 * view-update mask, so the constructor's call makes the first pass write every view. Bits 0x100 to
 * 0x800 never come from setters: executeBindings adds them to record whether the text values were
 * null.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.layouts.BindingIds;
import app.layouts.ViewIds;
import ui.binding2.LottieViewBindings;
import ui.binding2.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ActionBindingImpl extends ActionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x80
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.guidelineEnd, 4);
        sViewsWithIds.put(ViewIds.guidelineStart, 5);
    }

    public ActionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Casting and unboxing happen here. A value of the wrong type throws ClassCastException,
        // and null for enabledFlag, active or enabled throws NullPointerException.
        // BindingIds.subtitleText reaches setSubtitle, BindingIds.text reaches setLabel, and ids
        // not listed return false.
        if (BindingIds.enabledFlag == variableId) {
            setEnabledFlag((Boolean) variable);
            return true;
        } else if (BindingIds.subtitleText == variableId) {
            setSubtitle((CharSequence) variable);
            return true;
        } else if (BindingIds.selectedFlag == variableId) {
            setSelectedFlag((Boolean) variable);
            return true;
        } else if (BindingIds.count == variableId) {
            setCount((Integer) variable);
            return true;
        } else if (BindingIds.text == variableId) {
            setLabel((CharSequence) variable);
            return true;
        } else if (BindingIds.active == variableId) {
            setActive((Boolean) variable);
            return true;
        } else if (BindingIds.enabled == variableId) {
            setExpanded((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCount(@Nullable Integer idVal) {
        this.count = idVal;
        // The lock keeps this OR from racing with executeBindings, which reads and clears the bits
        // under the same monitor.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.count);
        super.requestRebind();
    }

    @Override
    public void setSelectedFlag(@Nullable Boolean selected) {
        this.selectedFlag = selected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.selectedFlag);
        super.requestRebind();
    }

    @Override
    public void setEnabledFlag(boolean enabled) {
        this.enabledFlag = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.enabledFlag);
        super.requestRebind();
    }

    public void setActive(boolean enabled) {
        this.active = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.active);
        super.requestRebind();
    }

    /**
     * Stores into the subtitle field, which executeBindings shows on actionButton, and marks bit
     * 0x10.
     */
    public void setLabel(CharSequence subtitleView) {
        this.subtitle = subtitleView;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }

    /**
     * Stores into the label field, which executeBindings shows in titleView, and marks bit 0x2.
     */
    public void setSubtitle(CharSequence text) {
        this.label = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.subtitleText);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        // The bits are taken and zeroed in one locked step. A setter that runs during this pass
        // therefore leaves its bit set for the next pass instead of losing it.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean enabled = enabledFlag;
        CharSequence title = label;
        Boolean selected = selectedFlag;
        Integer count = this.count;
        CharSequence detail = subtitle;
        boolean active = this.active;
        boolean expanded = this.expanded;

        boolean titleHasText = true;
        boolean titleVisible = false;
        int titleNotNull = 0;
        int detailNotNull = 0;
        // Bit 0x800 records a non-null title and 0x400 a null one, and only 0x800 lets
        // titleHasText become true below.
        if ((flags & 0x82L) != 0) {
            if (title != null) {
                titleNotNull = 1;
            } else {
                titleNotNull = 0;
            }
            if ((flags & 0x82L) != 0) {
                if (titleNotNull != 0) {
                    flags |= 0x800L;
                } else {
                    flags |= 0x400L;
                }
            }
        }
        // A null count hides the animation, while any non-null count shows it, whatever its value.
        boolean animationVisible = (flags & 0x88L) != 0 && count != null;
        if ((flags & 0x90L) != 0) {
            if (detail != null) {
                detailNotNull = 1;
            } else {
                detailNotNull = 0;
            }
            if ((flags & 0x90L) != 0) {
                if (detailNotNull != 0) {
                    flags |= 0x200L;
                } else {
                    flags |= 0x100L;
                }
            }
        }
        boolean detailVisible = (flags & 0x200L) != 0 && (detail != null ? detail.length() : 0) > 0;
        // Example: after setSubtitle("") alone, flags are 0x2 and the title check adds 0x800. The
        // length is 0, so titleView gets empty text and is hidden, and no other view block runs.
        if ((flags & 0x800L) == 0 || (title != null ? title.length() : 0) <= 0) {
            titleHasText = false;
        }
        if ((flags & 0x90L) == 0 || detailNotNull == 0) {
            detailVisible = false;
        }
        if ((flags & 0x82L) != 0 && titleNotNull != 0) {
            titleVisible = titleHasText;
        }
        // Each block below runs only when one of its variable's bits or 0x80 is pending, so an
        // unrelated setter leaves that view untouched.
        if ((flags & 0xa0L) != 0) {
            actionButton.setEnabled(active);
        }
        if ((flags & 0x90L) != 0) {
            // The button takes the subtitle field as its text and is shown only when that text is
            // non-null and non-empty.
            TextViewBindingAdapter.setText(actionButton, detail);
            ViewBindings.animateVisibility(actionButton, detailVisible, null, null, null);
        }
        if ((flags & 0x84L) != 0) {
            LottieViewBindings.setRepeatInfinite(animation, selected);
        }
        if ((flags & 0x88L) != 0) {
            LottieViewBindings.setAnimationRes(animation, count);
            ViewBindings.animateVisibility(animation, animationVisible, null, null, null);
        }
        if ((flags & 0xc0L) != 0) {
            content.setEnabled(expanded);
        }
        if ((flags & 0x81L) != 0) {
            // enabledFlag, not expanded, controls the content height, while expanded controls
            // content.setEnabled above.
            ViewBindings.setFullHeight(content, enabled);
        }
        if ((flags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
            ViewBindings.animateVisibility(titleView, titleVisible, null, null, null);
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
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private ActionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                              @NonNull Object[] bindParts) {
        // The start guideline comes from slot 5 and the end guideline from slot 4, matching the
        // ids registered in sViewsWithIds.
        super(bindingComponent, view, 0, (Button) bindParts[3], (Guideline) bindParts[5],
                (Guideline) bindParts[4], (LottieAnimationView) bindParts[1],
                (ConstraintLayout) bindParts[0], (TextView) bindParts[2]);
        actionButton.setTag(null);
        animation.setTag(null);
        content.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        // This call comes last, so every view field is assigned before the first full pass is
        // requested.
        invalidateAll();
    }

}
