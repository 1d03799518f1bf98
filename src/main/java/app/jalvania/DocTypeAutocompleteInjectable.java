/*
 * Declares the hook a component implements to inject a
 * DocCollectionDocumentTypeAutocompleteFragment.
 */
package app.jalvania;

import com.soldania.feature.document.collection.autocomplete.DocCollectionDocumentTypeAutocompleteFragment;

public interface DocTypeAutocompleteInjectable {
   void injectDocTypeAutocompleteFragment(DocCollectionDocumentTypeAutocompleteFragment fragment);
}
