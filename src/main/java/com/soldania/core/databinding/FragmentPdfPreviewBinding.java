/*
 * Holds the view reference for the PDF page-list layout. The constructor looks up recyclerView
 * once and tags the root, and every binding hook does nothing, so callers fill the list through
 * recyclerView directly.
 */
package com.soldania.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldania.R;

/**
 * Binding of fragment_pdf_preview (a PDF's pages): the list of its pages. It binds no variables.
 */
public class FragmentPdfPreviewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentPdfPreviewBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    recyclerView = root.findViewById(R.id.recycler_view);
    setRootTag(root);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id, so generic code calling setVariable learns that nothing was
    // bound.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
