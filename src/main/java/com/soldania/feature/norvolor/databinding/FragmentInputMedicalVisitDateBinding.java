/*
 * Binds the date-input layout's views to a MedicalVisitExpiryViewModel. Setting the view model,
 * invalidateAll and changes from either observed LiveData each mark a dirty bit and request a
 * rebind. executeBindings then takes and clears all bits at once and re-reads both LiveData
 * values. The constructor calls invalidateAll, so the first pass always binds.
 */
package com.soldania.feature.norvolor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import norvolor.R;
import norvolor.expiry.MedicalVisitExpiryViewModel;

/**
 * Binding of layout fragment_input_medical_visit_date: the date button shows the picked date (its
 * hint until one is picked) and the submit button is enabled while the view model's CTA state is.
 */
public class FragmentInputMedicalVisitDateBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; the constructor reads slots
   * 1 to 4.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.date_button, 2);
    sViewsWithIds.put(R.id.submit_button, 3);
    sViewsWithIds.put(R.id.info_button, 4);
  }

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton dateButton;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final MaterialButton infoButton;

  /**
   * The date button's layout text, read once in the constructor before any binding overwrites it,
   * so it can be restored whenever no date is set.
   */
  private final CharSequence dateHint;

  @Nullable
  private MedicalVisitExpiryViewModel mViewModel;

  /** 0x1: the date changed, 0x2: the CTA state changed, 0x4: viewModel changed, 0x8: all. */
  private long mDirtyFlags = 0x8L;

  public FragmentInputMedicalVisitDateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentInputMedicalVisitDateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observed fields: the date LiveData is field 0 and the CTA LiveData is
    // field 1.
    super(bindingComponent, root, 2);
    this.toolbar = (Toolbar) bindings[1];
    this.dateButton = (MaterialButton) bindings[2];
    this.submitButton = (MaterialButton) bindings[3];
    this.infoButton = (MaterialButton) bindings[4];
    this.dateHint = dateButton.getText();
    setRootTag(root);
    invalidateAll();
  }

  @Nullable
  public MedicalVisitExpiryViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(@Nullable MedicalVisitExpiryViewModel viewModel) {
    // The field is written outside the lock; only the dirty bit is guarded.
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    // Any variableId is accepted; null clears the view model, and any other type is rejected by
    // returning false.
    if (variable == null || variable instanceof MedicalVisitExpiryViewModel) {
      setViewModel((MedicalVisitExpiryViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // Field 0 sets 0x1 and field 1 sets 0x2, matching the bits documented on mDirtyFlags.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are cleared under the lock, so a change arriving mid-bind sets a fresh bit for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if (dirtyFlags == 0) {
      return;
    }
    MedicalVisitExpiryViewModel viewModel = mViewModel;
    LiveData<String> date = viewModel != null ? viewModel.getExpiryDateLiveData() : null;
    LiveData<Boolean> enabled = viewModel != null ? viewModel.getCtaEnabledLiveData() : null;
    // A null view model passes null here, which stops observing whatever was registered before.
    updateLiveDataRegistration(0, date);
    updateLiveDataRegistration(1, enabled);
    String text = date != null ? date.getValue() : null;
    dateButton.setText(text != null ? text : dateHint);
    // Enabled only for an exact TRUE; a null view model, LiveData or value leaves the button
    // disabled.
    submitButton.setEnabled(enabled != null && Boolean.TRUE.equals(enabled.getValue()));
  }
}
