/*
 * Supplies a job title autocomplete source that looks up titles as text is typed, shows a job
 * offer search history section and reports what was shown and picked to the job offer tracker. A
 * typed query goes through applyFilter to the job title use case and becomes untitled items, while
 * an empty query gives an empty list without any call. History rows come from loadMore and their
 * header from loadRecent. A click on that header posts a deep link built from the current flow
 * data. JobFormFactory hands out presenters from an injected Provider under its own key.
 */
package job.autocomplete

import text.TextSource
import app.contract.ExtendedBaseContract
import app.core.rx.invokeToObservable
import app.ids2.ViewIds
import android.os.Parcelable
import resources.StringRes as Strings
import app.collections.ConvertedList
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.cv.experience.JobTitle
import com.soldania.core.data.model.mission.job.JobOfferJobDetailTree
import com.soldania.core.data.model.mission.job.JobOfferJobTree
import com.soldania.core.data.model.mission.job.JobOfferSearchHistory
import com.soldania.core.data.model.mission.job.JobOfferSearchHistoryPage
import com.soldania.core.navigation.NavigationStream
import com.soldania.core.navigation.deeplink.DeepLinkFactory
import com.soldania.feature.analytics.feature.JobOfferTracker
import com.soldania.feature.autocomplete.AutocompleteFlowData
import com.soldania.feature.autocomplete.AutocompleteModel
import com.soldania.feature.autocomplete.AutocompleteProvider
import com.soldania.feature.autocomplete.AutocompleteProvider.AutocompleteProviderSource
import lanvera.GetJobOfferHistoryPageUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.inject.Provider

/**
 * This source has no loadInitial override. isAutoFocus keeps AutocompleteProvider's default.
 */
class JobFormAutocompletePresenter(
	private val getJobTitleListUseCase: ExtendedBaseContract,
	private val getJobOfferHistoryPageUseCase: GetJobOfferHistoryPageUseCase,
	private val jobOfferTracker: JobOfferTracker,
	private val textSource: TextSource, private val navigationStream: NavigationStream,
	private val deepLinkFactory: DeepLinkFactory
) : AutocompleteProvider() {

	override val isRefreshable = true
	override val isMultiSelect = true
	override val isDismissable = true
	override val isCollapsible = true
	override val isExpandable = true
	override val isShowFooter = true
	override val shouldShowHeaders = true

	override fun applyFilter(
		observable: Observable<AutocompleteData>,
		query: String
	): Observable<AutocompleteData> {
		// The observable argument is never read, so the result depends only on query; switchMap
		// gets a single value from Observable.just here.
		return Observable.just(query).switchMap { filter ->
			if (filter.isEmpty()) {
				Observable.just(AutocompleteData(null, emptyList()))
			} else {
				// Each JobTitle becomes an item labelled by its title that carries the JobTitle as
				// payload, so onItemClicked later reports it as AUTOCOMPLETE.
				getJobTitleListUseCase.invoke(filter).map(JobFormAutocompleteMapper())
			}
		}
	}

	override fun loadRecent(): Observable<AutocompleteData.Header> {
		// The header's resId is ITEM_HISTORY_HEADER, the same id onHeaderClicked matches on, so
		// changing either one stops the header from navigating.
		return Observable.just(
			AutocompleteData.Header(
				textSource.getString(Strings.ai_chat_field_job_offer_job_title_history),
				ViewIds.ITEM_HISTORY_HEADER
			)
		)
	}

	override fun loadMore(): Observable<AutocompleteData> {
		// cast sends a ClassCastException down the stream if the use case emits anything other
		// than a JobOfferSearchHistoryPage. Each history entry stays as its item's payload, which
		// makes a click on it count as HISTORY.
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
		// Completes at once with no items, so this source adds no suggestion section.
		return Observable.empty()
	}

	override fun onModelChanged(data: AutocompleteModel) {
		// Only the history section count is reported, with PREFERENCES as origin. It is null when
		// that section or its content is absent.
		jobOfferTracker.trackAutocompleteView(
			data.historyList?.content?.size, null,
			origin = JobOfferTracker.JobTitleOrigin.PREFERENCES
		)
	}

	override fun onItemClicked(item: AutocompleteData.Item?, query: String) {
		val itemSource = if (item == null) {
			JobOfferTracker.JobTitleItemSource.KEYBOARD_SEARCH
		} else {
			// A payload of any type other than the four listed gives a null source, and that null
			// is still passed to the tracker.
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

	override fun onHeaderClicked(
		item: AutocompleteData.Header,
		data: AutocompleteFlowData?
	): Boolean {
		// Only the history header navigates and returns true; any other header returns false with
		// nothing posted.
		if (item.resId == ViewIds.ITEM_HISTORY_HEADER) {
			navigationStream.postDeepLinkRequest(deepLinkFactory.buildAutocompleteFlow(data))
			return true
		}
		return false
	}

	class JobFormFactory(
		private val factory: Provider<JobFormAutocompletePresenter>
	) : AutocompleteProviderSource {

		/**
		 * Each call asks the Provider, so whether an instance is new or shared depends on how it
		 * is bound.
		 */
		override fun get(): AutocompleteProvider {
			return factory.get()
		}

		/**
		 * "job_form" keeps this source apart from the "job" key used by
		 * JobTitlePresenter.Factory.
		 */
		override val key: String
			get() = "job_form"
	}

	/**
	 * A ConvertedList of JobTitle becomes an AutocompleteData with a null title and one item per
	 * entry, labelled by the title and carrying the JobTitle itself.
	 */
	private class JobFormAutocompleteMapper : Function<ConvertedList<JobTitle>, AutocompleteData> {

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
