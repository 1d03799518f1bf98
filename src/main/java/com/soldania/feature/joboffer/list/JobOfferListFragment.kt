/*
 * Shows a job-offer search list built by createJobOfferPage from the LiveData of a fragment-scoped
 * JobSearchViewModel, and sends every user action to that view model's uiEvents as a SearchAction.
 * These actions are refresh, cards and loader coming into view, row taps, a result coming back
 * from autocomplete, and the screen being shown or hidden. The view model alone decides what each
 * action does.
 */
package com.soldania.feature.joboffer.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.autocomplete.AutocompleteNavigator
import app.joboffer.JobSearchViewModel
import app.layouts.ViewIds
import app.resources3.createJobOfferPage
import app.ui.joboffer.JobOfferListHeaderCell
import app.ui.row.RowItem
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.core.navigation.NavigationStream
import com.soldania.feature.autocomplete.AutocompleteResult
import com.soldania.uikit.model.cell.stem.FabButtonStemCell
import java.util.Optional
import javax.inject.Inject
import search.action.SearchAction

/**
 * The job-offer feed (route feed, the home's feed tab): the search header, the offers of the
 * search, its suggestions; a tapped offer opens its detail.
 */
class JobOfferListFragment : JobOfferListFragmentBase(), RowItem.RowEventDispatcher {

    /**
     * Set by injection, so it isn't initialized before that happens.
     */
    @Inject
    lateinit var navigationStream: NavigationStream

    @Inject
    lateinit var autocompleteHelper: AutocompleteNavigator

    /**
     * Scoped to this fragment, so it survives view recreation.
     */
    private val viewModel by viewModels<JobSearchViewModel>()

    /**
     * The suppression covers the casts of fabState and listState to the page's expected types. The
     * MutableLiveData arguments are fixed values created anew with each view: no fab cell,
     * scroll-to-top allowed, and the extended list not yet fetched.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createJobOfferPage(
            isRefreshing = viewModel.refreshingLiveData,
            fabUiState = viewModel.fabState as LiveData<com.soldania.uikit.model.FabUiState>,
            onRefresh = { viewModel.uiEvents.onNext(SearchAction.LoadExtendedList) },
            onJobOfferCardVisible = { viewModel.uiEvents.onNext(SearchAction.JobOfferScrollHighestId(it)) },
            onLoaderVisible = { viewModel.uiEvents.onNext(SearchAction.FetchExtendedList) },
            onJobOfferCardSuggestionVisible = { viewModel.uiEvents.onNext(SearchAction.JobOfferSuggestionCardView) },
            hasScrolledFeed = {},
            fabButtonCell = MutableLiveData(Optional.empty<FabButtonStemCell>()),
            canScrollToTop = MutableLiveData(true),
            hasFetchedExtended = MutableLiveData(false),
            content = viewModel.listState as LiveData<List<Any>>,
        )

    override fun onClick(item: RowItem) {
        val payload = item.payload
        // The branches are tried in order: the payload's type is checked before the item's type or
        // indent, and a row that matches none sends nothing.
        when {
            payload is JobOffer -> SearchAction.JobOfferClick(payload)
            payload is JobOfferSuggestion -> SearchAction.SuggestionClick(payload)
            // Only the filter's type goes with the chip click.
            payload is JobOfferFilter -> SearchAction.FilterAction.ChipClick(payload.type)
            // A tap on the header's search field opens the job-title autocomplete.
            item is JobOfferListHeaderCell -> SearchAction.SearchClick
            // The retry row is recognized by its indent equal to ViewIds.retryLoad.
            item.indent == ViewIds.retryLoad -> SearchAction.RetryLoadClick
            else -> null
        }?.let(viewModel.uiEvents::onNext)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title picked in the job-title autocomplete becomes the search's keyword.
        setFragmentResultListener("autocomplete") { _, result ->
            @Suppress("DEPRECATION")
            result.getParcelable<AutocompleteResult>("result")?.let { viewModel.uiEvents.onNext(SearchAction.SearchResult(it)) }
        }
    }

    override fun onPause() {
        // Sent before super.onPause, while the matching displayed=true in onResume comes after
        // super.onResume, so the view model sees each hide and show once per pause.
        viewModel.uiEvents.onNext(SearchAction.ScreenDisplayStateChange(displayed = false))
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.uiEvents.onNext(SearchAction.ScreenDisplayStateChange(displayed = true))
    }
}
