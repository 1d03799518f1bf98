package app.documentcollection;

import com.soldania.feature.document.collection.list.DocCollectionDocumentListFragment;

/**
 * Component hook that injects a DocCollectionDocumentListFragment's fields (its Hilt base calls it
 * on attach).
 */
public interface DocumentListComponent {
  void inject(DocCollectionDocumentListFragment fragment);
}
