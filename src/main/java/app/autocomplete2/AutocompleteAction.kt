/*
 * Defines the closed set of user actions an autocomplete screen can emit. Because the interface is
 * sealed, a `when` over an action must either handle every case or use an else branch.
 */
package app.autocomplete2

import com.soldania.core.data.model.AutocompleteData

sealed interface AutocompleteAction {

    data object RetryLoadClick : AutocompleteAction

    data object OpenLocationSettings : AutocompleteAction

    data object LeaveSearchModeClick : AutocompleteAction

    data object SearchButtonClick : AutocompleteAction

    data class HeaderClick(val header: AutocompleteData.Header) : AutocompleteAction

    data object LocationClick : AutocompleteAction

    data object CtaClick : AutocompleteAction

    data class ItemSuggestionClick(val item: AutocompleteData.Item) : AutocompleteAction

    data class ItemToggle(val item: AutocompleteData.Item, val isChecked: Boolean) : AutocompleteAction

    /**
     * Unlike ItemSuggestionClick and ItemToggle, the item here is nullable, so handlers must also
     * cover a null item.
     */
    data class ItemClick(val item: AutocompleteData.Item?) : AutocompleteAction
}
