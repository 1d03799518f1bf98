/*
 * Holds the toolbar, list and button views of the document checklist layout and binds the toolbar
 * title to the view model's documents LiveData. setViewModel and changes of the observed LiveData
 * set bits in dirtyFlags and ask for a rebind. executeBindings then clears the bits, re-registers
 * the LiveData and copies its current value into the title.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.documentcollection.DocumentCollectionViewModel;
import app.layouts.BR;

import com.google.android.material.button.MaterialButton;
import com.soldania.R;

/**
 * Binding of fragment_doc_collection_document_list (the document collection's checklist): its
 * toolbar shows viewModel.documentsLiveData (the list's title).
 */
public class DocCollectionDocumentListBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final RecyclerView recyclerDocumentList;
  @NonNull
  public final MaterialButton btCta;

  @Nullable
  private DocumentCollectionViewModel mViewModel;

  /**
   * Bit 0x1 marks a change of the observed LiveData and 0x2 a new view model. Starting at -1 marks
   * every bit dirty until the constructor's invalidateAll sets both bits.
   */
  private long dirtyFlags = -1L;

  public DocCollectionDocumentListBinding(DataBindingComponent bindingComponent, View root) {
    // The count 1 reserves one observable slot, slot 0, which executeBindings fills with the title
    // LiveData.
    super(bindingComponent, root, 1);
    toolbar = root.findViewById(R.id.toolbar);
    recyclerDocumentList = root.findViewById(R.id.recycler_document_list);
    btCta = root.findViewById(R.id.bt_cta);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(@Nullable DocumentCollectionViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    requestRebind();
  }

  @Nullable
  public DocumentCollectionViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.viewModel) {
      return false;
    }
    setViewModel((DocumentCollectionViewModel) variable);
    return true;
  }

  /**
   * Any notification marks the LiveData bit whatever localFieldId is, which matches the fact that
   * only slot 0 is ever registered. Returning true asks the base class to rebind.
   */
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
    // Registering at slot 0 replaces the previous LiveData, so a new view model's LiveData is
    // observed instead of the old one, and null leaves nothing observed. With no view model or no
    // LiveData, the title is set to null.
    LiveData<String> title = mViewModel != null ? mViewModel.getDocumentsLiveData() : null;
    updateLiveDataRegistration(0, title);
    toolbar.setTitle(title != null ? title.getValue() : null);
  }
}
