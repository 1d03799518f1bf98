package com.soldania.feature.autocomplete

import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.AutocompleteData.Header
import com.soldania.core.data.model.AutocompleteData.Item
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * The configuration of one autocomplete screen ([AutocompleteViewModel]): what it loads, how it
 * filters and what a pick does. Each provider is registered under its key by an
 * [AutocompleteProviderSource]; the screen's "configKey" argument names the one it uses.
 */
abstract class AutocompleteProvider {

    val disposables = CompositeDisposable()

    open val isMultiSelect: Boolean = false
    open val isClosable: Boolean = false
    open val shouldShowHeaders: Boolean = false
    open val isClearable: Boolean = false
    open val isCollapsible: Boolean = false
    open val isLocationSearchable: Boolean = false
    open val hasHeaders: Boolean = false
    open val isDismissable: Boolean = false
    open val isReadOnly: Boolean = false
    open val isRefreshable: Boolean = false
    open val isShowFooter: Boolean = false
    open val isExpandable: Boolean = false
    open val isAutoFocus: Boolean = false
    open val headerContent: List<Any> = emptyList()

    /** Request keys whose fragment result closes the screen. */
    open val selectedItems: List<String> = emptyList()

    abstract fun loadSuggestions(): Observable<AutocompleteData>

    /** The suggestions whose label holds the query (all of them for a blank query). */
    open fun applyFilter(data: Observable<AutocompleteData>, q: String): Observable<AutocompleteData> =
        data.map { all -> all.copy(content = all.content.filter { it.label.contains(q.trim(), ignoreCase = true) }) }

    open fun loadInitial(): Observable<AutocompleteData> = Observable.empty()

    open fun loadMore(): Observable<AutocompleteData> = Observable.empty()

    open fun loadRecent(): Observable<Header> = Observable.empty()

    open fun onModelChanged(model: AutocompleteModel) = Unit

    /** True when the provider handled the header's click. */
    open fun onHeaderClicked(header: Header, flowData: AutocompleteFlowData?): Boolean = false

    open fun onSelectionChanged(selection: Set<Item>, query: String) = Unit

    open fun isSelectionHandled(selection: Set<Item>, query: String): Boolean = false

    open fun onItemClicked(item: Item?, query: String) = Unit

    /** True when the provider handles the pick itself; false lets the screen return it. */
    open fun onItemSelected(item: Item?, query: String, data: AutocompleteFlowData?): Boolean = false

    open fun onItemLongClicked(item: Item, query: String) = Unit

    open fun onLoadingChanged(isLoading: Boolean) = Unit

    open fun onReset() = Unit

    fun clearSubscriptions() = disposables.clear()

    interface AutocompleteProviderSource {
        val key: String

        fun get(): AutocompleteProvider
    }
}
