/*
 * Specialises the document-type autocomplete base by giving it its config key.
 */
package com.soldania.feature.document.collection.autocomplete

class DocCollectionDocumentTypeAutocompleteFragment : DocCollectionDocumentTypeAutocompleteFragmentBase() {

    override val configKey: String = "docCollectionDocumentType"

}
