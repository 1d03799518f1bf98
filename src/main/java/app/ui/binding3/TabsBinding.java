/*
 * Sets a tab container's top margin according to whether the tab is selected, in a binding that
 * extends TabLayoutBaseBinding. setVariable and setSelected store the Boolean in the inherited
 * mSelected field, set dirty bit 1 and request a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock. When either bit is set, it picks the
 * tabsTopMarginSelected or tabsTopMargin dimension and applies it to the container.
 */
package app.ui.binding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import app.layouts.BindingIds;
import app.layouts.DimenIds;
import app.layouts.ViewIds;
import ui.binding2.ViewBindings;

public class TabsBinding
        extends TabLayoutBaseBinding
{
    /**
     * The tab layout is found by id into slot 1, and slot 0 holds the root container taken from
     * its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.tabLayout, 1);
    }

    /**
     * Starts at -1 so everything reads dirty until invalidateAll in the constructor sets
     * full-refresh bit 2.
     */
    private long mDirtyFlags = -1L;

    public TabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TabLayout) bindings[1]
        );
        // Only the container carried a binding tag; the tab layout was matched by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any id other than tabSelected returns false, and a non-Boolean value throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.tabSelected == variableId) {
            setSelected((Boolean) variable);
        } else {
            return false;
        }

        return true;
    }

    /**
     * Accepts null, which executeBindings later unboxes to false.
     */
    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.tabSelected);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        Boolean selected;
        float containerTopMarginDimenResource = 0;
        long dirtyFlags;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean selectedBooleanObjectSelectedContainerAndroidTranslationApiUIBindingTabsUseOtherResViewSelectedDimenOther = false;

        selected = this.mSelected;

        // Mask 3 covers selected's bit 1 and the full-refresh bit 2. For example, selected null or
        // FALSE picks tabsTopMargin, and TRUE picks tabsTopMarginSelected.
        if ((dirtyFlags & 3) != 0) {
            selectedBooleanObjectSelectedContainerAndroidTranslationApiUIBindingTabsUseOtherResViewSelectedDimenOther = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 3) != 0) {
                if (selectedBooleanObjectSelectedContainerAndroidTranslationApiUIBindingTabsUseOtherResViewSelectedDimenOther) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            containerTopMarginDimenResource = selectedBooleanObjectSelectedContainerAndroidTranslationApiUIBindingTabsUseOtherResViewSelectedDimenOther
                    ? container.getResources().getDimension(DimenIds.tabsTopMarginSelected)
                    : container.getResources().getDimension(DimenIds.tabsTopMargin);
        }

        if ((dirtyFlags & 3) != 0) {
            ViewBindings.setTopMargin(this.container, containerTopMarginDimenResource);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Replaces any pending bits with 2. Mask 3 still contains that bit, so the margin is
     * recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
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
