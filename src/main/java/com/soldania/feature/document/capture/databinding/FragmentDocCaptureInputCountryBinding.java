package com.soldania.feature.document.capture.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.fentenor.DocumentCaptureViewModel;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_doc_capture_input_country (the capture's country step): its toolbar, the
 * info blocs' list, the country field (primary button) and the CTA (secondary button), bound to
 * the capture's view model.
 */
public abstract class FragmentDocCaptureInputCountryBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final MaterialButton primaryButton;
  @NonNull
  public final MaterialButton secondaryButton;

  @Nullable
  protected DocumentCaptureViewModel mViewModel;

  protected FragmentDocCaptureInputCountryBinding(Object bindingComponent, View root, int localFieldCount,
      Toolbar toolbar, RecyclerView recyclerView, MaterialButton primaryButton,
      MaterialButton secondaryButton) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  public abstract void setViewModel(@Nullable DocumentCaptureViewModel viewModel);

  @Nullable
  public DocumentCaptureViewModel getViewModel() {
    return mViewModel;
  }
}
