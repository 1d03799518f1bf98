/*
 * Binds the error showcase layout's three views and keeps the level button in step with the view
 * model's error-message LiveData. Setting a view model sets bit 0x2 in dirtyFlags, and a change
 * from the observed LiveData sets bit 0x1; either one requests a rebind. executeBindings then
 * clears the bits, registers the current LiveData as observed field 0 and copies its value into
 * the button's text and visibility.
 */
package com.soldania.feature.document.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.layouts.BR;
import documentcollection.DocumentCollectionErrorViewModel;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;

/**
 * Binding of fragment_doc_collection_error_showcase (the document collection's capture error): its
 * CTA shows viewModel.errorMessageLiveData (the error's CTA title).
 */
public class FragmentDocCollectionErrorShowcaseBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final RecyclerView documentCollectionErrorList;
  @NonNull
  public final MaterialButton levelButton;

  @Nullable
  private DocumentCollectionErrorViewModel mViewModel;

  /**
   * Starts with every bit set so a first check reports pending bindings; invalidateAll in the
   * constructor then narrows it to the two bits in use.
   */
  private long dirtyFlags = -1L;

  public FragmentDocCollectionErrorShowcaseBinding(DataBindingComponent bindingComponent, View root) {
    // The 1 is the count of observed fields, matching the single LiveData registered under id 0 in
    // executeBindings.
    super(bindingComponent, root, 1);
    toolbar = root.findViewById(R.id.toolbar);
    documentCollectionErrorList = root.findViewById(R.id.document_collection_error_list);
    levelButton = root.findViewById(R.id.level_button);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable DocumentCollectionErrorViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Nullable
  public DocumentCollectionErrorViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any id other than viewModel returns false to say the variable is not handled here; a value
    // of the wrong type under that id fails the cast.
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((DocumentCollectionErrorViewModel) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    synchronized (this) {
      // Any observed change is taken as the error-message LiveData changing, since it is the only
      // field registered.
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
      // Cleared before the LiveData is read, so a change that lands during binding sets a bit
      // again and causes another pass; all views are rebound whichever bits were set.
      dirtyFlags = 0L;
    }
    LiveData<String> cta = mViewModel != null ? mViewModel.getErrorMessageLiveData() : null;
    // On a new view model, observation moves to its LiveData; with no view model, null ends
    // observation of the previous one.
    updateLiveDataRegistration(0, cta);
    String title = cta != null ? cta.getValue() : null;
    levelButton.setText(title);
    // Example: a null or "" value hides the button, while "Retry" shows it with that text.
    levelButton.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
  }
}
