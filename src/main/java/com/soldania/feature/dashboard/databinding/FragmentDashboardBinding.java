/*
 * Holds the five views of the dashboard layout that have ids, found once by mapBindings, and keeps
 * the refresh indicator in step with the view model's loading LiveData. Every change sets bits in
 * mDirtyFlags under the binding's own lock and asks for a rebind. executeBindings takes and clears
 * those bits in one step, reads the current view model, observes its loading LiveData as local
 * field 0 and applies its value. onFieldChange is how that LiveData reports a new value back.
 */
package com.soldania.feature.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import dashboard.DashboardViewModel;
import dashboard.R;

/**
 * Binding of layout fragment_dashboard: the primary button, the pull-to-refresh list and the
 * face-match button; the refresh indicator follows the view model's loading state.
 */
public class FragmentDashboardBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills, and the constructor casts
   * each slot by the same index.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.root_layout, 0);
    sViewsWithIds.put(R.id.bt_primary, 1);
    sViewsWithIds.put(R.id.refresh_layout, 2);
    sViewsWithIds.put(R.id.recycler_dashboard, 3);
    sViewsWithIds.put(R.id.bt_face_match, 4);
  }

  @NonNull
  public final MotionLayout rootLayout;

  @NonNull
  public final MaterialButton btPrimary;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerDashboard;

  @NonNull
  public final ExtendedFloatingActionButton btFaceMatch;

  @Nullable
  private DashboardViewModel mViewModel;

  /** 0x1: the loading LiveData changed, 0x2: viewModel changed, 0x4: all. */
  private long mDirtyFlags = 0x4L;

  public FragmentDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the number of slots, one for each id registered in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observed local fields: only the loading LiveData, at field id 0.
    super(bindingComponent, root, 1);
    this.rootLayout = (MotionLayout) bindings[0];
    this.btPrimary = (MaterialButton) bindings[1];
    this.refreshLayout = (SwipeRefreshLayout) bindings[2];
    this.recyclerDashboard = (RecyclerView) bindings[3];
    this.btFaceMatch = (ExtendedFloatingActionButton) bindings[4];
    // Lets the binding be found from its root view (the attach listener reads it there).
    setRootTag(root);
    // All bits are set, so the first executeBindings applies the state even before any view model
    // is set.
    invalidateAll();
  }

  @Nullable
  public DashboardViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable DashboardViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // A null argument counts as a view model, so this clears it and still returns true.
    if (variable == null || variable instanceof DashboardViewModel) {
      setViewModel((DashboardViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the loading LiveData registered in executeBindings.
    if (localFieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing together means a change flagged while this pass runs is kept for the
      // next pass, not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags == 0) {
      return;
    }
    DashboardViewModel viewModel = mViewModel;
    LiveData<Boolean> loading = viewModel != null ? viewModel.loading() : null;
    // Registering on each pass moves observation to the current view model's LiveData, or drops it
    // when there is none.
    updateLiveDataRegistration(0, loading);
    Boolean refreshing = loading != null ? loading.getValue() : null;
    // A null value or a missing view model both count as not refreshing, so loading == null gives
    // setRefreshing(false).
    refreshLayout.setRefreshing(Boolean.TRUE.equals(refreshing));
  }
}
