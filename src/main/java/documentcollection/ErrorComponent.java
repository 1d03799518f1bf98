package documentcollection;

import com.soldania.feature.document.collection.error.DocCollectionErrorShowcaseFragment;

/**
 * Component hook that injects a DocCollectionErrorShowcaseFragment's fields (its Hilt base calls it
 * on attach).
 */
public interface ErrorComponent {
  void inject(DocCollectionErrorShowcaseFragment fragment);
}
