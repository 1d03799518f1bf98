/*
 * Drives a swipe-to-refresh layout's refreshing and enabled states from three LiveData values of
 * the bound TimesheetListViewModel, used through its StateViewModel type: loading, refreshing and
 * content error. Setting the item, or a LiveData change, marks a dirty bit and requests a rebind.
 * executeBindings reads loading and refreshing first and records their results as extra bits. It
 * reads the error state only when one of those results needs it.
 */
package app.databinding2;

import app.prefs5.BindingIds;
import app.prefs5.NavigationDestinations;
import common.state.reporting.StateViewModel;
import app.timesheet3.TimesheetListViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.uikit.widget.swiperefreshlayout.LottieSwipeRefreshLayout;

public class SwipeRefreshBinding extends SwipeListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootLayout;
    // Dirty bits: 1 = data state, 2 = loading state, 4 = enabled state, 8 = item, 16 = all
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // The toolbar (slot 2) and the RecyclerView (slot 3) are found by id. Slot 0 is the root
        // and slot 1 the swipe layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(NavigationDestinations.toolbar, 2);
        sViewsWithIds.put(NavigationDestinations.recyclerView, 3);
    }

    public SwipeRefreshBinding(
            DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private boolean onChangeLoadingState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDataState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEnabledState(
            LiveData state, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId,
            Object object,
            int fieldId) {
        // The slots match updateLiveDataRegistration in executeBindings: 0 is the content error
        // state, 1 loading and 2 refreshing. A handler returns true only for the _all field id.
        switch (localFieldId) {
            case 0:
                return onChangeDataState(
                        (LiveData) object,
                        fieldId);
            case 1:
                return onChangeLoadingState(
                        (LiveData) object,
                        fieldId);
            case 2:
                return onChangeEnabledState(
                        (LiveData) object,
                        fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingIds.item == variableId) {
            setItem((TimesheetListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(
            TimesheetListViewModel item) {
        // Bit 8 is in every mask below, so a new model re-registers and re-reads all three
        // LiveData values.
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyMask;
        synchronized (this) {
            dirtyMask = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        StateViewModel viewModel = this.item;
        Boolean missingFlag = null;
        boolean enabled = false;
        boolean notLoading;
        boolean enabledValue;
        // 31 covers bits 1 to 16. 27 = 16+8+2+1 drives the enabled path and 29 = 16+8+4+1 the
        // refreshing path; both include bit 1 because each result also depends on the error state.
        if ((dirtyMask & 31) != 0) {
            long loadingMask = dirtyMask & 27;
            if (loadingMask != 0) {
                LiveData loadingState;
                if (viewModel != null) {
                    loadingState = viewModel.getLoadingLiveData();
                } else {
                    loadingState = null;
                }
                updateLiveDataRegistration(1, loadingState);
                boolean loadingValue = ViewDataBinding.safeUnbox(loadingState != null ? (Boolean) loadingState.getValue() : null);
                notLoading = !loadingValue;
                if (loadingMask != 0) {
                    // 256 marks not loading and 128 marks loading. Only 256 leads to reading the
                    // error state.
                    dirtyMask |= !loadingValue ? 256L : 128L;
                }
            } else {
                notLoading = false;
            }
            long enabledStateMask = dirtyMask & 29;
            if (enabledStateMask != 0) {
                LiveData enabledState;
                if (viewModel != null) {
                    enabledState = viewModel.getRefreshingLiveData();
                } else {
                    enabledState = null;
                }
                updateLiveDataRegistration(2, enabledState);
                enabledValue = ViewDataBinding.safeUnbox(enabledState != null ? (Boolean) enabledState.getValue() : null);
                if (enabledStateMask != 0) {
                    // 64 marks refreshing true and 32 marks false. Only 64 leads to reading the
                    // error state.
                    dirtyMask |= enabledValue ? 64L : 32L;
                }
            } else {
                enabledValue = false;
            }
        } else {
            enabledValue = false;
            notLoading = false;
        }
        // The data state is only read when one of the dependent branches is active
        boolean noData;
        // 320 = 256|64. Example: loading false sets 256, an error state of false gives noData
        // true, and the layout is enabled. If loading is true and refreshing is false, only 128
        // and 32 are set, this block is skipped and noData stays false.
        if ((dirtyMask & 320) != 0) {
            LiveData dataState;
            if (viewModel != null) {
                dataState = viewModel.getContentLoadingErrorStateLiveData();
            } else {
                dataState = null;
            }
            updateLiveDataRegistration(0, dataState);
            // missingFlag is null, so a null LiveData or a null value unboxes to false and noData
            // becomes true.
            noData = !ViewDataBinding.safeUnbox(dataState != null ? (Boolean) dataState.getValue() : missingFlag);
        } else {
            noData = false;
        }
        long refreshingMask = dirtyMask & 29;
        // Refreshing is shown only when the refreshing value is true and noData is true.
        boolean refreshing = refreshingMask != 0 && enabledValue ? noData : false;
        long enabledMask = dirtyMask & 27;
        if (enabledMask != 0 && notLoading) {
            enabled = noData;
        }
        // Each setter runs only when its own mask is dirty, so a loading change alone does not
        // touch the refreshing state.
        if (refreshingMask != 0) {
            this.swipeRefresh.setRefreshing(refreshing);
        }
        if (enabledMask != 0) {
            this.swipeRefresh.setEnabled(enabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask, so both setters run on the next pass.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    private SwipeRefreshBinding(
            DataBindingComponent bindingComponent,
            View rootView,
            Object[] bindings) {
        // Three LiveData slots are used. Slot 1 of bindings is the LottieSwipeRefreshLayout.
        super(bindingComponent, rootView, 3
                , (RecyclerView) bindings[3]
                , (LottieSwipeRefreshLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
        );
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The tags are cleared after mapBindings has located the views.
        this.swipeRefresh.setTag(null);
        setRootTag(rootView);
        // Schedules the first full binding.
        invalidateAll();
    }
}
