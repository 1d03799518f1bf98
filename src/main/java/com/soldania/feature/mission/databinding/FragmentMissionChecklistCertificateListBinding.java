/*
 * Binds the certificate-list screen's layout to a MissionCheckListViewModel and exposes the root,
 * toolbar, list and CTA views mapped from the layout. Only the CTA's enabled state is bound.
 * Setting the view model, or a change in its CTA-enabled LiveData, sets a dirty bit and requests a
 * rebind. executeBindings then re-reads that LiveData and enables the button when its value is
 * true.
 */
package com.soldania.feature.mission.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.mission.checklist.MissionCheckListViewModel;
import com.soldania.feature.mission.R;

/**
 * Binding of layout fragment_mission_checklist_certificate_list: the toolbar, the checklist and
 * the CTA, enabled while the view model's CTA state is (a mandatory rule of each group checked).
 */
public class FragmentMissionChecklistCertificateListBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_application_checklist_certificate_list, 2);
    sViewsWithIds.put(R.id.bt_cta, 3);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recyclerApplicationChecklistCertificateList;

  @NonNull
  public final MaterialButton btCta;

  @Nullable
  private MissionCheckListViewModel mViewModel;

  /** 0x1: the CTA-enabled LiveData changed, 0x2: viewModel changed, 0x4: all. */
  private long mDirtyFlags = 0x4L;

  public FragmentMissionChecklistCertificateListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 slots: the root and the three ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentMissionChecklistCertificateListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field, the CTA-enabled LiveData, under local id 0.
    super(bindingComponent, root, 1);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.toolbar = (Toolbar) bindings[1];
    this.recyclerApplicationChecklistCertificateList = (RecyclerView) bindings[2];
    this.btCta = (MaterialButton) bindings[3];
    setRootTag(root);
    // Sets the all bit so the first executeBindings pass runs.
    invalidateAll();
  }

  @Nullable
  public MissionCheckListViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable MissionCheckListViewModel viewModel) {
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
    // Any variable id is taken; null clears the view model, and any other type is refused.
    if (variable == null || variable instanceof MissionCheckListViewModel) {
      setViewModel((MissionCheckListViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local id 0 is observed; other ids are refused.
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
      // Taken and cleared under the lock, so a change during binding marks the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags == 0) {
      return;
    }
    MissionCheckListViewModel viewModel = mViewModel;
    LiveData<Boolean> enabled = viewModel != null ? viewModel.getCtaEnabledLiveData() : null;
    // Registers the slot on the current LiveData, or drops its observer when there is none, so a
    // replaced view model stops driving the button.
    updateLiveDataRegistration(0, enabled);
    Boolean isEnabled = enabled != null ? enabled.getValue() : null;
    // A null view model, LiveData or value leaves the button disabled.
    btCta.setEnabled(Boolean.TRUE.equals(isEnabled));
  }
}
