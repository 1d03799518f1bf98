/*
 * Shows an autocomplete screen with a main result list and, when the config enables headers, a
 * query field and a second filtered list, turning taps, toggles, editor actions and back presses
 * into AutocompleteAction events posted to the view model's uiEventStream. The view model's config
 * decides which listeners onCreateView wires and which LiveData onViewCreated observes.
 * resultsLiveData feeds listAdapter, footerLiveData feeds filteredAdapter, and filterLiveData
 * drives search mode. Leaving the screen goes through navigationStream, including when a fragment
 * result arrives for any configured request key.
 */
package com.soldania.feature.autocomplete

import app.autocomplete2.AutocompleteAction
import app.ui.adapter.BinderListAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.soldania.android.animation.button.ButtonRecyclerViewOrchestrator
import com.soldania.android.dialog.base.LocationNotEnabledDialog
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.mission.job.JobSuggestion
import com.soldania.core.databinding.FragmentAutocompleteBinding
import com.soldania.core.navigation.NavigationEvent
import com.soldania.core.navigation.NavigationStream
import delegates.autoCleared
import app.res.drawables.DrawableResources
import app.extensions.bindCloseButton
import app.extensions.focusAndShowKeyboard
import app.extensions.hideKeyboard
import app.extensions.lazyNone
import app.ids2.LayoutIds
import app.ids2.StyleIds
import app.ids2.ViewIds
import app.ui.row.RowItem as BindableItem
import rowcell.CellModel
import javax.inject.Inject
import layouts.SharedViewIds
import javax.inject.Provider as AppFeaturesProvider
import app.recyclerscroll.AdapterScrollResetter

open class AutocompleteFragment : AutocompleteFragmentBase(), BindableItem.RowEventDispatcher,
    LocationNotEnabledDialog.SettingsResultListener {

    @Inject
    lateinit var navigationStream: NavigationStream
    @Inject
    lateinit var adapterProvider: AppFeaturesProvider<BinderListAdapter>

    /**
     * Subclasses may override this; when non-null, onCreate copies it into the arguments under
     * "configKey".
     */
    protected open val configKey: String? = null

    private val viewModel: AutocompleteViewModel by viewModels()
    private var binding: FragmentAutocompleteBinding by autoCleared()
    /**
     * Both adapters are fetched from the same provider in separate lazy blocks, one for the main
     * list and one for the filtered list.
     */
    private val listAdapter by lazyNone {
        adapterProvider.get()
    }
    private val filteredAdapter by lazyNone {
        adapterProvider.get()
    }
    /**
     * Starts disabled. updateSearchMode enables it only in single-select search mode, so back then
     * leaves search mode instead of the screen.
     */
    private val backHandler by lazyNone {
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                eventSink.post(AutocompleteAction.LeaveSearchModeClick)
            }
        }
    }

    private val eventSink get() = viewModel.uiEventStream

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing the fragment as lifecycle owner ties the callback's registration to the
        // fragment's lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, backHandler)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, and creates the arguments Bundle when none exists so the key
        // is not dropped.
        if (configKey != null)
            (arguments ?: Bundle().also { arguments = it }).putString("configKey", configKey)
        super.onCreate(savedInstanceState)
        // Leave this screen as soon as a result arrives for any of these request keys
        viewModel.config.selectedItems.forEach { requestKey ->
            setFragmentResultListener(requestKey) { _: String, _: Bundle ->
                navigationStream.postEvent(NavigationEvent.back())
            }
        }
    }

    private fun updateSearchMode(searchMode: Boolean) {
        // Example: searchMode true with isMultiSelect true keeps it disabled, so back still leaves
        // the screen.
        backHandler.isEnabled = searchMode && !viewModel.config.isMultiSelect
        binding.toolbar.setNavigationIcon(
            if (searchMode) DrawableResources.searchModeIcon else DrawableResources.defaultIcon
        )
        if (searchMode) {
            binding.editQuery.focusAndShowKeyboard()
        } else {
            // Leaving search mode empties the query.
            binding.editQuery.setText("")
        }
    }

    /** Callbacks *****************************************************************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with the autocomplete theme so the inflated views take that
        // style.
        binding = DataBindingUtil.inflate(
            inflater.cloneInContext(ContextThemeWrapper(context, StyleIds.autocompleteTheme)),
            LayoutIds.layoutItemRow, container, false
        )
        // Lets LiveData-backed expressions in the layout update with the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setNavigationOnClickListener {
            // Mirrors the back handler. Because also is not safe-called, handleOnBackPressed runs
            // even when activity is null.
            if (backHandler.isEnabled)
                activity?.hideKeyboard().also { backHandler.handleOnBackPressed() }
            else
                navigationStream.postEvent(NavigationEvent.back())
        }
        if (viewModel.config.isClosable)
            binding.toolbar.bindCloseButton(navigationStream)
        else
            binding.toolbar.menu.clear()

        binding.viewModel = viewModel

        binding.recyclerAutocomplete.apply {
            setHasFixedSize(true)
            adapter = listAdapter
        }
        if (viewModel.config.shouldShowHeaders) {
            binding.recyclerAutocompleteFiltered.apply {
                setHasFixedSize(true)
                adapter = filteredAdapter
            }
            // The search action is consumed only when clearable or collapsible: it posts
            // ItemClick(null) and hides the keyboard. Returning false lets the default editor
            // handling run.
            binding.editQuery.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                    && (viewModel.config.isClearable || viewModel.config.isCollapsible)
                ) {
                    this.eventSink.post(AutocompleteAction.ItemClick(null))
                    activity?.hideKeyboard()
                    true
                } else
                    false
            }
        }
        if (viewModel.config.isLocationSearchable)
            binding.btLocation.setOnClickListener {
                eventSink.post(AutocompleteAction.LocationClick)
                activity?.hideKeyboard()
            }
        binding.btCta.setOnClickListener { eventSink.post(AutocompleteAction.CtaClick) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toMutableList submits a new list instance on every emission.
        viewModel.resultsLiveData.observe(viewLifecycleOwner) { listAdapter.submitList(it.toMutableList()) }
        if (viewModel.config.shouldShowHeaders) {
            viewModel.footerLiveData.observe(viewLifecycleOwner) { filteredAdapter.submitList(it.toMutableList()) }
            // Multi-select stays in search mode for the whole view, and filterLiveData is not
            // observed.
            if (viewModel.config.isMultiSelect)
                updateSearchMode(true)
            else
                viewModel.filterLiveData.observe(viewLifecycleOwner) { updateSearchMode(it) }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Wired here, after the view state is restored, each time this callback runs.
        ButtonRecyclerViewOrchestrator(binding.btCta, binding.recyclerAutocomplete).attach()
        AdapterScrollResetter(binding.recyclerAutocompleteFiltered).observe()
    }

    /**
     * The first matching branch wins, and view ids are checked before payloads. Example: an Item
     * payload gives ItemClick when hasHeaders is false. When it is true, only JobSuggestion
     * payloads produce ItemSuggestionClick and other Items post nothing.
     */
    override fun onClick(item: BindableItem) {
        val payload = item.payload
        // Items that are not CellModel fall back to item.indent.
        val resId = (item as? CellModel)?.resId ?: item.indent
        val action = when {
            resId == SharedViewIds.retryItem -> AutocompleteAction.RetryLoadClick
            resId == SharedViewIds.searchButton -> AutocompleteAction.SearchButtonClick
            resId == ViewIds.viewScroll -> AutocompleteAction.ItemClick(null)
            payload is AutocompleteData.Header -> AutocompleteAction.HeaderClick(payload)
            payload is AutocompleteData.Item
                    && !viewModel.config.hasHeaders ->
                AutocompleteAction.ItemClick(payload)
            payload is AutocompleteData.Item
                    && payload.payload is JobSuggestion ->
                AutocompleteAction.ItemSuggestionClick(payload)
            else -> null
        }
        action?.let {
            eventSink.post(it)
        }
    }

    override fun onToggle(item: BindableItem, isToggled: Boolean) {
        val payload = item.payload
        // Only Item payloads emit toggles; headers and other rows are ignored.
        if (payload is AutocompleteData.Item)
            eventSink.post(AutocompleteAction.ItemToggle(payload, isToggled))
    }

    /**
     * The location dialog's settings result is forwarded as an OpenLocationSettings event.
     */
    override fun onSettingsResult() {
        eventSink.post(AutocompleteAction.OpenLocationSettings)
    }
}
