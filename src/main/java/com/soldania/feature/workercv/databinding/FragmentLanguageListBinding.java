/*
 * Keeps the language list screen's refresh indicator in step with the view model. The constructor
 * maps the inflated views into final fields and marks everything dirty. setViewModel and changes
 * of the single observed LiveData set dirty bits and request a rebind. executeBindings swaps the
 * bits to zero under the lock and applies the current refreshing value. The toolbar, list and
 * button are only exposed as fields for the fragment to set up.
 */
package com.soldania.feature.workercv.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;

import viewmodel.LanguageListViewModel;

/**
 * Binding of layout fragment_language_list: the toolbar, the pull to refresh around the languages
 * list, the add button; the refresh indicator shows while the view model's refreshing is true.
 */
public class FragmentLanguageListBinding extends ViewDataBinding {
  /**
   * Maps view ids to bindings-array indices 1 to 4. Index 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.refresh, 2);
    sViewsWithIds.put(R.id.recycler_language, 3);
    sViewsWithIds.put(R.id.bt_cta, 4);
  }

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final RecyclerView recyclerLanguage;

  @NonNull
  public final MaterialButton btCta;

  @Nullable
  private LanguageListViewModel mViewModel;

  /** 0x1: the refreshing LiveData changed, 0x2: viewModel changed, 0x4: all. */
  private long mDirtyFlags = 0x4L;

  public FragmentLanguageListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root and the four views in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentLanguageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed LiveData slot, slot 0, which holds refreshing.
    super(bindingComponent, root, 1);
    this.rootLayout = (LinearLayout) bindings[0];
    this.toolbar = (Toolbar) bindings[1];
    this.refresh = (SwipeRefreshLayout) bindings[2];
    this.recyclerLanguage = (RecyclerView) bindings[3];
    this.btCta = (MaterialButton) bindings[4];
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public LanguageListViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable LanguageListViewModel viewModel) {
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
    // Any variable id is accepted. Null clears the view model, and an object of another type
    // returns false.
    if (variable == null || variable instanceof LanguageListViewModel) {
      setViewModel((LanguageListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, so any other slot is reported as not handled.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A zero mask means nothing changed since the last pass.
    if (dirtyFlags == 0) {
      return;
    }
    LanguageListViewModel viewModel = mViewModel;
    LiveData<Boolean> refreshing = viewModel != null ? viewModel.getRefreshing() : null;
    // Registering on every pass makes the binding follow the LiveData of a replaced view model.
    updateLiveDataRegistration(0, refreshing);
    Boolean isRefreshing = refreshing != null ? refreshing.getValue() : null;
    // Null, from no view model or no value yet, counts as not refreshing, because
    // Boolean.TRUE.equals(null) is false.
    refresh.setRefreshing(Boolean.TRUE.equals(isRefreshing));
  }
}
