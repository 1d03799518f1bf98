/*
 * Data binding for the security-training correction layout. It holds the toolbar found by id, plus
 * a view model whose title it writes into that toolbar. setViewModel and invalidateAll mark the
 * binding dirty and request a rebind. executeBindings then clears the flag and applies the title.
 */
package com.soldania.feature.mission.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.training.SecurityTrainingViewModel;
import com.soldania.R;

/**
 * Binding of fragment_security_training_correction (SecurityTrainingCorrectionFragment): its toolbar, which
 * shows the view model's training title.
 */
public class FragmentSecurityTrainingCorrectionBinding extends ViewDataBinding {
  public final Toolbar toolbar;
  private SecurityTrainingViewModel viewModel;
  /**
   * Starts true, so the first executeBindings runs and hasPendingBindings reports work before any
   * view model is set.
   */
  private boolean dirty = true;

  public FragmentSecurityTrainingCorrectionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    toolbar = root.findViewById(R.id.toolbar);
    setRootTag(root);
  }

  public SecurityTrainingViewModel getViewModel() {
    return viewModel;
  }

  public void setViewModel(SecurityTrainingViewModel viewModel) {
    this.viewModel = viewModel;
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable is settable by id; every id returns false, so the view model must be passed
    // through setViewModel.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so field changes never trigger a rebind here.
    return false;
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    // With no view model yet, the toolbar keeps whatever title it already had.
    if (viewModel != null) {
      toolbar.setTitle(viewModel.getTitle());
    }
  }
}
