package com.soldania.feature.document.personal

import com.soldania.feature.autocomplete.AutocompleteFragment

/**
 * The type picker of a document to send (AppNavigator's personalDocumentsAutocompleteFragment, the
 * personal documents' "add a document"): the autocomplete over the "obveDor" provider,
 * PersonalDocumentsAutocompleteViewModel.
 */
class PersonalDocumentsAutocompleteFragment : AutocompleteFragment() {

    override val configKey: String = "obveDor"
}
