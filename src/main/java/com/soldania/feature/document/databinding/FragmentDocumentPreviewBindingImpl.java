package com.soldania.feature.document.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.layouts.BR;
import app.preview.viewmodel.DocumentPreviewViewModel;

import com.google.android.material.tabs.TabLayout;
import com.soldania.R;

/**
 * fragment_document_preview bound to the preview's view model: the toolbar shows
 * viewModel.titleLiveData.
 */
public class FragmentDocumentPreviewBindingImpl extends FragmentDocumentPreviewBinding {
  private long dirtyFlags = -1L;

  public FragmentDocumentPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 1,
        (Toolbar) root.findViewById(R.id.toolbar),
        (TabLayout) root.findViewById(R.id.tab_layout),
        (ViewPager2) root.findViewById(R.id.pager));
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(@Nullable DocumentPreviewViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((DocumentPreviewViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x3L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
    LiveData<String> title = mViewModel != null ? mViewModel.getTitleLiveData() : null;
    updateLiveDataRegistration(0, title);
    toolbar.setTitle(title != null ? title.getValue() : null);
  }
}
