/*
 * Binds one variable, a title, into textView, and only exposes the animation and guidelines as
 * references. setTitle stores the text and sets bit 0x1, and invalidateAll sets 0x2.
 * executeBindings writes the text whenever either bit is pending.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AnimatedTextBinding extends AnimatedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        // Slots 2, 3 and 4 of the mapped array come from these ids, and the remaining slots 0 and
        // 1 hold the root layout and the text view.
        sViewsWithIds.put(ViewIds.guidelineEnd, 2);
        sViewsWithIds.put(ViewIds.guidelineStart, 3);
        sViewsWithIds.put(ViewIds.animationView, 4);
    }

    public AnimatedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BindingIds.title is accepted, and any other id returns false. A value that is not a
        // CharSequence throws ClassCastException.
        if (BindingIds.title == variableId) {
            setTitle((CharSequence) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(CharSequence noteView) {
        this.text = noteView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CharSequence content = text;

        // Null passes through to TextViewBindingAdapter.setText unchanged.
        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(textView, content);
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
            // 0x2 is not a setter bit, but the 0x3 mask includes it. The first pass therefore
            // writes the current text, which is null before any setTitle.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @NonNull
    private final ConstraintLayout root;

    private AnimatedTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view,
                                @NonNull Object[] bindParts) {
        // The start guideline comes from slot 3 and the end guideline from slot 2, matching the
        // ids registered above.
        super(bindingComponent, view, 0, (Guideline) bindParts[3], (Guideline) bindParts[2],
                (LottieAnimationView) bindParts[4], (TextView) bindParts[1]);
        textView.setTag(null);
        // The root layout is kept privately and has its tag cleared like textView.
        root = (ConstraintLayout) bindParts[0];
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
