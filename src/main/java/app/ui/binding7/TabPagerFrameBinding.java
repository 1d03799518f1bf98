/*
 * Binds a DocumentPreviewViewModel to a toolbar shown above a tab layout and ViewPager2 in a
 * FrameLayout root, keeping the toolbar title in step with the model's title LiveData. Setting the
 * model or invalidating marks dirty bits and requests a rebind, and a change in the registered
 * LiveData sets bit 0x1 through onFieldChange. executeBindings re-reads the LiveData, moves slot
 * 0's registration to it, and writes its value as the toolbar title.
 */
package app.ui.binding7;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ui.binding2.ToolbarBindings;
import app.preview.viewmodel.DocumentPreviewViewModel;
import app.layouts.BR;
import resources.R;

public class TabPagerFrameBinding extends TabPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // The pager and tab layout are found by id into slots 2 and 3. The toolbar carries a bound
        // title and is found by its layout tag in slot 1, which is why that tag is cleared in the
        // constructor.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.view_pager, 2);
        sViewIds.put(R.id.tab_layout, 3);
    }
    // views
    @NonNull
    private final FrameLayout container;
    // Dirty flags
    private long mDirtyFlags = -1;
    public TabPagerFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }
    private TabPagerFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is used, slot 0, for the title LiveData.
        super(bindingComponent, root, 1
            , (ViewPager2) bindings[2]
            , (TabLayout) bindings[3]
            , (Toolbar) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only BR.viewModel is accepted; other ids return false.
            if (BR.viewModel == variableId) {
                setViewModel((DocumentPreviewViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DocumentPreviewViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new model. It lies inside the 0x7 mask, so the title is re-read from
            // the new model on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

        @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((LiveData) observable, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(LiveData Title, int fieldId) {
        // Only whole-value changes of the title LiveData (BR._all) set bit 0x1; other ids are
        // ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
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
            // Snapshotting and clearing under the lock lets a change during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData titleLiveData = null;
        java.lang.String titleLiveDataf = null;
        DocumentPreviewViewModel viewModel = this.viewModel;
        // 0x7 covers a title change, a new model and an invalidation (0x4). With no model the
        // LiveData is null, so the slot 0 registration is dropped and the title is set to null.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.titleLiveData
                    titleLiveData = viewModel.getTitleLiveData();
                }
                updateLiveDataRegistration(0, titleLiveData);


                if (titleLiveData != null) {
                    // read viewModel.titleLiveData.getValue()
                    titleLiveDataf = (String) titleLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setTitleText receives null whenever the model, the LiveData or its value is missing.
            ToolbarBindings.setTitleText(this.toolbar, titleLiveDataf);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 and replaces any pending bits; the 0x7 mask still makes the next pass
            // re-read the title.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
