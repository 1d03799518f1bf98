package com.soldania.feature.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.preview.viewmodel.DocumentPreviewViewModel;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_document_preview (the document preview): its toolbar, the tabs and the pager
 * of the document's sides, bound to the preview's view model.
 */
public abstract class FragmentDocumentPreviewBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final ViewPager2 pager;

  @Nullable
  protected DocumentPreviewViewModel mViewModel;

  protected FragmentDocumentPreviewBinding(Object bindingComponent, View root, int localFieldCount,
      Toolbar toolbar, TabLayout tabLayout, ViewPager2 pager) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  public abstract void setViewModel(@Nullable DocumentPreviewViewModel viewModel);

  @Nullable
  public DocumentPreviewViewModel getViewModel() {
    return mViewModel;
  }
}
