/*
 * Binds the certificate-add screen's layout to a MissionCheckListCertificateViewModel. The
 * constructor maps the layout's views into slots and hands the buttons, list and toolbar to the
 * TwoButtonRecyclerBinding base. Setting the view model, or a change in any of the four observed
 * LiveData values, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the bits and rebinds both buttons' enabled and visible states from the current values.
 */
package com.soldania.feature.mission.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import app.databinding.TwoButtonRecyclerBinding;
import app.mission.inject.MissionCheckListCertificateViewModel;
import com.soldania.feature.mission.R;

/**
 * Binding of layout fragment_mission_checklist_certificate_add: the toolbar, the certificates and
 * the two buttons, shown and enabled as the view model's primary and secondary CTA states say.
 */
public class FragmentMissionChecklistCertificateAddBinding extends TwoButtonRecyclerBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.primary_button, 3);
    sViewsWithIds.put(R.id.secondary_button, 4);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  /** 0x1-0x8: one of the four CTA LiveData changed, 0x10: viewModel changed, 0x20: all. */
  private long mDirtyFlags = 0x20L;

  public FragmentMissionChecklistCertificateAddBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentMissionChecklistCertificateAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed LiveData fields, local ids 0 to 3.
    super(bindingComponent, root, 4, (MaterialButton) bindings[3], (MaterialButton) bindings[4],
        (RecyclerView) bindings[2], (Toolbar) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable MissionCheckListCertificateViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x10L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x20L;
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
    // The variable id is not checked; null clears the view model, and any other type is refused.
    if (variable == null || variable instanceof MissionCheckListCertificateViewModel) {
      setViewModel((MissionCheckListCertificateViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0 to 3 each own one bit, e.g. id 2 sets 1 << 2 = 0x4.
    if (localFieldId >= 0 && localFieldId < 4) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Taken and cleared under the lock, so a change during binding sets a fresh bit for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags == 0) {
      return;
    }
    MissionCheckListCertificateViewModel viewModel = this.viewModel;
    // Any dirty bit rebinds all four states, not only the one that changed.
    primaryButton.setEnabled(bound(0, viewModel != null ? viewModel.getCtaEnabledLiveData() : null));
    primaryButton.setVisibility(bound(1, viewModel != null ? viewModel.getCtaVisibleLiveData() : null) ? View.VISIBLE : View.GONE);
    secondaryButton.setEnabled(bound(2, viewModel != null ? viewModel.getCtaSecondaryEnabledLiveData() : null));
    secondaryButton.setVisibility(bound(3, viewModel != null ? viewModel.getCtaSecondaryVisibleLiveData() : null) ? View.VISIBLE : View.GONE);
  }

  private boolean bound(int localFieldId, @Nullable LiveData<Boolean> liveData) {
    // Observes this LiveData in the given slot, or drops the slot's observer when it is null.
    updateLiveDataRegistration(localFieldId, liveData);
    // Only an explicit true enables or shows; a null view model, LiveData or value gives disabled
    // and GONE.
    return liveData != null && Boolean.TRUE.equals(liveData.getValue());
  }
}
