/*
 * Binds a tint onto the image, and a selected flag and a count onto a Lottie animation. Each
 * setter stores its value, ORs a bit into mDirtyFlags under the lock and requests a rebind.
 * executeBindings takes and clears the bits and applies only the dirty parts, with 0x8 standing
 * for the full refresh that invalidateAll sets. The constructor maps three views, clears their
 * tags and calls invalidateAll, so the first pass applies all three values, nulls included.
 */
package app.ui.binding3;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.layouts.BindingIds;
import ui.binding2.ImageViewBindings;
import ui.binding2.LottieViewBindings;
import ui.binding2.ViewBindings;

public class LottieBinding extends LottieBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The bits are 0x1 selected, 0x2 tint, 0x4 count and 0x8 refresh all.
     */
    private long mDirtyFlags = -1L;

    public LottieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and a wrong type throws ClassCastException. null passes
        // through unchanged, because every setter here takes a reference type.
        boolean result = true;
        if (BindingIds.selected == variableId) {
            setSelected((Boolean) variable);
        } else if (BindingIds.tint == variableId) {
            setTint((ColorStateList) variable);
        } else if (BindingIds.count == variableId) {
            setCount((Integer) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public void setCount(@Nullable Integer count) {
        super.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.count);
        super.requestRebind();
    }

    @Override
    public void setTint(@Nullable ColorStateList tint) {
        super.mTint = tint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.tint);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        super.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // value reads
        Boolean selected = super.mSelected;
        ColorStateList tint = super.mTint;
        Integer count = super.mCount;

        // the animation is shown only while a count is set
        boolean animationVisible = (dirtyFlags & 0xcL) != 0 && count != null;

        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindings.setImageTint(this.image, tint, null, false);
        }
        // The mask 0x9 means selected or refresh all, and a null selected value is passed on
        // unchanged.
        if ((dirtyFlags & 0x9L) != 0) {
            LottieViewBindings.setRepeatInfinite(this.animation, selected);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            LottieViewBindings.setAnimationRes(this.animation, count);
            ViewBindings.animateVisibility(this.animation, animationVisible, null, null, null);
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
            // Bit 0x8 is in every mask of executeBindings, so on its own it reapplies tint,
            // selected and count.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private LottieBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view, Object[] objects) {
        super(bindingComponent, view, 0
                , (ImageView) objects[2]
                , (LottieAnimationView) objects[1]
                , (FrameLayout) objects[0]);
        this.image.setTag(null);
        this.animation.setTag(null);
        this.frame.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

}
