/*
 * Binds a title and subtitle into a title card included inside the frame of a scrolling layout.
 * The constructors map three slots, with the included card's binding in slot 2, and register that
 * nested binding. Setters store the text, raise a dirty bit and request a rebind. executeBindings
 * copies and clears the flags, then pushes only the changed values into the card before running
 * the card's own pass.
 */
package app.binding;

import app.ui.binding3.ImageCardBinding;
import app.layouts.BR;
import app.layouts.LayoutIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class TitledScrollBindingImpl extends TitledScrollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all. The include sits inside the view at index 1 (the frame), and its
        // binding goes into slot 2 with the given layout id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(1, new String[] {"cell__title"}, new int[] {2}, new int[] {LayoutIds.cellTitle});
        sViewsWithIds = null;
    }

    // 0x1: cellTitle, 0x2: subtitle, 0x4: title, 0x8: everything
    private long mDirtyFlags = -1L;

    public TitledScrollBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: scroll view at 0, frame at 1 and the included card's binding at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TitledScrollBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for the nested card, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (ImageCardBinding) bindings[2]
            , (FrameLayout) bindings[1]
            , (NestedScrollView) bindings[0]
            );
        this.frameLayout.setTag(null);
        this.scrollView.setTag(null);
        // Registers the card as a child binding of this one, whose changes reach onFieldChange
        // under local id 0.
        setContainedBinding(this.cellTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work waiting in the card counts as pending here too, so this returns true even when the
        // local flags are 0.
        if (cellTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        // The card is invalidated as well, so its own bindings rerun on the next pass.
        cellTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.subtitle and BR.title are routed to the typed setters, where a value that is not a
        // CharSequence throws ClassCastException. Other ids return false.
        if (BR.subtitle == variableId) {
            setSubtitle((CharSequence) variable);
        }
        else if (BR.title == variableId) {
            setTitle((CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        synchronized(this) {
            // Sets only the title bit, so the next pass updates the title and leaves the note
            // alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            // Sets only the subtitle bit, which the 0xa mask in executeBindings selects.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtitle);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The card gets the same owner, so both bindings respond to the same lifecycle.
        cellTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the card. Any other id returns false, and no rebind is asked for.
        switch (localFieldId) {
            case 0 :
                return onChangeCellTitle((ImageCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellTitle(ImageCardBinding CellTitle, int fieldId) {
        // A true result tells the base class the change needs a rebind, and then bit 0x1 is set.
        // No mask in executeBindings selects that bit, so the card's own pass at the end is the
        // only work it triggers.
        if (fieldId == BR.cellTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // title holds the subtitle and title1 holds the title, so the value passed to setNote is
        // the subtitle.
        CharSequence title = this.subtitle;
        CharSequence title1 = this.title;
        long viewDataBindingSafeUnboxParameter = dirtyFlags & 0xaL;
        // 0xc selects title or a full pass. After invalidateAll the flags are 0x8: 0x8&0xc and
        // 0x8&0xa are both nonzero, so both card setters run. After only setTitle the flags are
        // 0x4: 0x4&0xc is nonzero and 0x4&0xa is 0, so setNote is skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.cellTitle.setTitle(title1);
        }
        if (viewDataBindingSafeUnboxParameter != 0) {
            this.cellTitle.setNote(title);
        }
        // Runs the card's own pending bindings at once, so its views show the values just set.
        executeBindingsOn(this.cellTitle);
    }
}
