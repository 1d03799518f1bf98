/*
 * Two autocomplete flow keys, each carrying its string value.
 */
package com.soldania.feature.document.collection

enum class DocCollectionAutocompleteFlow(val value: String) {
    id("id"),
    vital("vital")
}
