/*
 * Binds three CharSequence variables into two included cell layouts of a scrolling detail screen,
 * a title cell and a basic row cell. It also fills the row cell with a fixed image, a favorite
 * flag and a description. Each setter stores its value, marks a dirty bit and requests a rebind.
 * executeBindings forwards only the values whose bits are set, then always runs both included
 * bindings so they update in the same pass. No LiveData is observed, so updates come only from the
 * setters and invalidateAll.
 */
package app.databinding2;

import app.ui.binding3.ChipCardBinding;
import app.ui.binding3.ImageCardBinding;
import app.prefs5.BindingIds;
import app.prefs5.ImageResources;
import app.prefs5.NavigationDestinations;
import app.layouts.LayoutIds;
import strings.StringRes;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.soldania.core.data.model.ImageData;

/**
 * Detail screen binding with an included title cell and a basic row cell.
 */
public class ProductDetailBinding extends DetailScrollBinding {

    /**
     * Slot 1 (the ConstraintLayout) includes cell__row_basic at slot 4, and slot 2 (the
     * FrameLayout) includes cell__title at slot 3. The two guidelines are found by id at slots 5
     * and 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ChipCardBinding mCellRow;
    private final ImageCardBinding mCellTitle;
    // Dirty bits: 1 = body, 2 = title, 4 = subtitle, 8 = static content
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
                1,
                new String[]{"cell__row_basic"},
                new int[]{4},
                new int[]{LayoutIds.cellRowBasic});
        sIncludes.setIncludes(
                2,
                new String[]{"cell__title"},
                new int[]{3},
                new int[]{LayoutIds.cellTitle});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(NavigationDestinations.secondaryGuideline, 5);
        sViewsWithIds.put(NavigationDestinations.primaryGuideline, 6);
    }

    public ProductDetailBinding(
            DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // No local fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings are given the same lifecycle owner as this binding.
        this.mCellTitle.setLifecycleOwner(lifecycleOwner);
        this.mCellRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.body == variableId) {
            setBody((CharSequence) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((CharSequence) variable);
        } else {
            if (BindingIds.subtitle != variableId) {
                return false;
            }
            setSubtitle((CharSequence) variable);
        }
        return true;
    }

    /**
     * The value is stored in subtitleText under bit 2, and executeBindings passes it to
     * mCellTitle.setTitle.
     */
    @Override
    public void setTitle(
            CharSequence subtitle) {
        this.subtitleText = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    /**
     * The value is stored in bodyText under bit 4, and executeBindings passes it to
     * mCellRow.setSubtitle.
     */
    @Override
    public void setSubtitle(
            CharSequence content) {
        this.bodyText = content;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    /**
     * The value is stored in titleText under bit 1, and executeBindings passes it to
     * mCellTitle.setNote.
     */
    @Override
    public void setBody(
            CharSequence title) {
        this.titleText = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.body);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CharSequence title = this.titleText;
        CharSequence subtitle = this.subtitleText;
        CharSequence content = this.bodyText;
        ImageData image = null;
        // Bit 8 comes only from the initial -1 and from invalidateAll, so the static row content
        // is rebuilt on full invalidations, not on setter calls.
        if ((flags & 8) != 0) {
            image = ImageData.ofResourceId(ImageResources.detailRowImage);
        }
        // 0xc = 4|8, so the row subtitle updates after setSubtitle or on a full invalidation.
        // Likewise, 9 = 1|8 and 0xa = 2|8 below.
        if ((flags & 0xc) != 0) {
            this.mCellRow.setSubtitle(content);
        }
        if ((flags & 8) != 0) {
            this.mCellRow.setBackgroundImage(image);
            this.mCellRow.setFavorite(Boolean.TRUE);
            this.mCellRow.setDescription(getRoot().getResources().getString(
                    StringRes.detailRowDescription));
        }
        if ((flags & 9) != 0) {
            this.mCellTitle.setNote(title);
        }
        if ((flags & 0xa) != 0) {
            this.mCellTitle.setTitle(subtitle);
        }
        // These run unconditionally, so an included binding with its own pending changes updates
        // even when no bit is set here.
        ViewDataBinding.executeBindingsOn(this.mCellTitle);
        ViewDataBinding.executeBindingsOn(this.mCellRow);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding or either included binding has dirty state.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mCellTitle.hasPendingBindings()) {
            return true;
        }
        if (this.mCellRow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every mask of executeBindings, so this refreshes all forwarded values
            // and the static content. The children are invalidated as well.
            this.mDirtyFlags = 8;
        }
        this.mCellTitle.invalidateAll();
        this.mCellRow.invalidateAll();
        requestRebind();
    }

    private ProductDetailBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings) {
        // Slot 0 is the root NestedScrollView. The local field count is 0 because nothing is
        // observed.
        super(bindingComponent, rootView, 0
                , (Guideline) bindings[6]
                , (Guideline) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (FrameLayout) bindings[2]
                , (NestedScrollView) bindings[0]
        );
        this.layout.setTag(null);
        this.frame.setTag(null);
        this.mCellRow = (ChipCardBinding) bindings[4];
        // Links the included binding to this one, alongside the explicit executeBindingsOn calls
        // in executeBindings.
        setContainedBinding(this.mCellRow);
        this.mCellTitle = (ImageCardBinding) bindings[3];
        setContainedBinding(this.mCellTitle);
        this.scroll.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }
}
