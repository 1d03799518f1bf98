/*
 * Supplies the job title autocomplete source registered under the key "job". It shows a suggestion
 * section on open, a search history section and live title lookups as text is typed. loadInitial
 * fills suggestions from the suggestion page use case, loadMore fills history, and applyFilter
 * maps each non-empty query to untitled items, while an empty query gives an empty list. Views and
 * clicks go to the job offer tracker with FEED as origin: ordinary clicks are classified by
 * payload type, long clicks always count as SUGGESTION, and the history header leads to a deep
 * link. Factory creates instances through an injected Provider.
 */
package job.autocomplete

import android.os.Parcelable
import text.TextSource
import app.contract.ExtendedBaseContract
import app.core.rx.invokeToObservable
import app.ids2.ViewIds
import resources.StringRes as Strings
import app.collections.ConvertedList
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.data.model.mission.job.JobOfferSearchHistory
import com.soldania.core.data.model.mission.job.JobOfferSearchHistoryPage
import com.soldania.core.data.model.mission.job.JobSuggestionPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteModel
import com.soldania.feature.autocomplete.AutocompleteProvider
import com.soldania.feature.autocomplete.AutocompleteProvider.AutocompleteProviderSource
import lanvera.GetJobOfferHistoryPageUseCase
import lanvera.GetJobSuggestionPageUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Provider

class JobTitlePresenter(
	private val getJobTitleListUseCase: ExtendedBaseContract,
	private val getJobOfferHistoryPageUseCase: GetJobOfferHistoryPageUseCase,
	private val getJobSuggestionPageUseCase: GetJobSuggestionPageUseCase,
	private val jobOfferTracker: JobOfferTracker,
	private val textSource: TextSource, private val navigationStream: NavigationStream,
	private val deepLinkFactory: DeepLinkFactory
) : AutocompleteProvider() {

	override val isRefreshable = true
	override val isMultiSelect = true
	override val isDismissable = true
	override val isCollapsible = true
	override val isExpandable = true
	/**
	 * This is the one flag this source sets that JobFormAutocompletePresenter leaves at the base
	 * default.
	 */
	override val isAutoFocus = true
	override val isShowFooter = true
	override val shouldShowHeaders = true

	override fun applyFilter(
		observable: Observable<AutocompleteData>,
		query: String
	): Observable<AutocompleteData> {
		// The observable argument is ignored; an empty query short-circuits to an empty untitled
		// list and never calls the use case.
		return Observable.just(query).switchMap { filter ->
			if (filter.isEmpty()) {
				Observable.just(AutocompleteData(null, emptyList()))
			} else {
				// Typed results have a JobTitle payload, which onItemClicked maps to AUTOCOMPLETE.
				getJobTitleListUseCase.invoke(filter).map(ConvertedToAutocompleteDataMapper())
			}
		}
	}

	override fun loadRecent(): Observable<AutocompleteData.Header> {
		// Emits one header with ITEM_HISTORY_HEADER as its id, which onHeaderClicked relies on to
		// open the autocomplete flow.
		return Observable.just(
			AutocompleteData.Header(
				textSource.getString(Strings.ai_chat_field_job_offer_job_title_history),
				ViewIds.ITEM_HISTORY_HEADER
			)
		)
	}

	override fun loadInitial(): Observable<AutocompleteData> {
		// Each JobSuggestionPage becomes one titled section with one item per suggestion, labelled
		// by its title and carrying the suggestion as payload; cast fails the stream if another
		// type is emitted.
		return getJobSuggestionPageUseCase.invokeToObservable().cast(JobSuggestionPage::class.java).map { list: JobSuggestionPage ->
			AutocompleteData(
				textSource.getString(Strings.hirer_mission_job_offer_job_title_suggestions_title),
				list.suggestions.map { suggestion ->
					AutocompleteData.Item(
						suggestion,
						suggestion.title
					)
				}
			)
		}
	}

	override fun loadMore(): Observable<AutocompleteData> {
		// Same history mapping as in the job form source: each entry is its own payload, labelled
		// by its value, under the history title.
		return getJobOfferHistoryPageUseCase.invokeToObservable()
			.cast(JobOfferSearchHistoryPage::class.java)
			.map { historyPage: JobOfferSearchHistoryPage ->
				AutocompleteData(
					textSource.getString(Strings.hirer_mission_job_offer_job_title_history_title),
					historyPage.history.map { history ->
						AutocompleteData.Item(
							history,
							history.value
						)
					}
				)
			}
	}

	override fun loadSuggestions(): Observable<AutocompleteData> {
		// Completes at once without items; suggestions reach the screen through loadInitial
		// instead.
		return Observable.empty()
	}

	/**
	 * Both section sizes are sent, and each is null when its section or content is missing; for
	 * example, five history entries and no suggestion list give (5, null, FEED).
	 */
	override fun onModelChanged(data: AutocompleteModel) {
		jobOfferTracker.trackAutocompleteView(
			data.historyList?.content?.size,
			data.suggestionList?.content?.size,
			JobOfferTracker.JobTitleOrigin.FEED
		)
	}

	override fun onItemClicked(item: AutocompleteData.Item?, query: String) {
		val itemSource = if (item == null) {
			JobOfferTracker.JobTitleItemSource.KEYBOARD_SEARCH
		} else {
			// Any payload type outside these four gives a null item source, which is still
			// tracked.
			when (item.payload) {
				is JobTitle -> JobOfferTracker.JobTitleItemSource.AUTOCOMPLETE
				is JobOfferSearchHistory -> JobOfferTracker.JobTitleItemSource.HISTORY
				is JobOfferJobTree,
				is JobOfferJobDetailTree -> JobOfferTracker.JobTitleItemSource.JOB_TREE_CATEGORIES
				else -> null
			}
		}
		jobOfferTracker.trackAutocompleteItem(query, item, itemSource)
	}

	override fun onItemLongClicked(item: AutocompleteData.Item, query: String) {
		// Every long click counts as SUGGESTION whatever its payload, unlike onItemClicked, which
		// classifies by payload type.
		jobOfferTracker.trackAutocompleteItem(
			query,
			item,
			JobOfferTracker.JobTitleItemSource.SUGGESTION
		)
	}

	override fun onHeaderClicked(
		item: AutocompleteData.Header,
		data: AutocompleteFlowData?
	): Boolean {
		// Returns true after posting the deep link only for the history header; every other header
		// returns false and nothing is posted.
		if (item.resId == ViewIds.ITEM_HISTORY_HEADER) {
			navigationStream.postDeepLinkRequest(deepLinkFactory.buildAutocompleteFlow(data))
			return true
		}
		return false
	}

	class Factory(
		private val factory: Provider<JobTitlePresenter>
	) : AutocompleteProviderSource {

		/**
		 * A new call to the Provider is made on every get, so instance reuse follows its binding.
		 */
		override fun get(): AutocompleteProvider {
			return factory.get()
		}

		override val key: String
			get() = "job"
	}

	/**
	 * Turns a ConvertedList of JobTitle into an AutocompleteData with a null title, one item per
	 * title, each carrying the JobTitle as payload.
	 */
	private class ConvertedToAutocompleteDataMapper :
		Function<ConvertedList<JobTitle>, AutocompleteData> {

		override fun apply(list: ConvertedList<JobTitle>): AutocompleteData {
			return AutocompleteData(null, list.map { autocomplete ->
				AutocompleteData.Item(
					autocomplete,
					autocomplete.title
				)
			})
		}
	}

	companion object
}
