package com.soldania.feature.analytics.feature

import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation

interface JobOfferTracker {
    fun trackJobOfferOpen()
    fun trackJobOfferRetry()
    fun trackJobOfferClose()
    fun trackRelevancyOpen()
    fun trackRelevancyClose()
    fun trackRelevancySave()
    fun trackRelevancyCancel()
    fun trackRelevancySelect(relevancyPage: String, selection: String)
    fun trackLocationView()
    fun trackLocationStatus(status: WorkerApplicationRelevancyLocation.LocationStatus)
    /**
     * All three location methods take LocationStatus, whatever their parameter names say.
     */
    fun trackLocationChange(changeActionSaveOrGps: WorkerApplicationRelevancyLocation.LocationStatus)
    fun trackLocationSave(locationPage: WorkerApplicationRelevancyLocation.LocationStatus)
    fun trackExperiencePage(page: WorkerApplicationRelevancyExperiencePage)
    fun trackExperienceCta(page: WorkerApplicationRelevancyExperiencePage, cta: SelmeNixActionCta)
    fun trackExperienceCtaView(page: WorkerApplicationRelevancyExperiencePage, cta: SelmeNixActionCta)
    fun trackDetailsTab(tab: JobOfferDetailsTab)
    fun trackJobOfferCell(jobOfferId: String, position: Int)
    fun trackJobDetailShare(jobId: String)
    fun trackJobOfferPage(currentPage: JobOfferPage)
    fun trackJobList(jobList: List<String>, position: Int)
    /**
     * The currentPage parameter is a JobOffer, not a JobOfferPage. The currentFeed parameter pairs
     * an Int with a JobOffer.
     */
    fun trackJobApply(currentPage: JobOffer, currentFeed: Pair<Int, JobOffer>, cta: String)
    fun trackJobSearchView()
    fun trackJobSearchBack()
    /**
     * The result count is a plain Int, so a search that finds nothing is reported as zero.
     */
    fun trackJobSearchResult(reference: String, resultCount: Int)
    fun trackJobDetailAction(offerDetail: JobOfferDetail, cta: String)
    fun trackJobDetailView(offerDetail: JobOfferDetail, sourcePage: String)
    fun trackJobDetailBack()
    fun trackSearchQuery(searchQuery: JobOfferSearchQuery, perimeter: Int)
    fun trackSuggestionClick(suggestion: JobOfferSuggestion, position: Int)
    /**
     * The destination and category ids default to null, but source is required. A caller omitting
     * either id must pass source by name.
     */
    fun trackAutocompleteView(destinationId: Int? = null, categoryId: Int? = null, source: QuataVioOrigin)
    fun trackAutocompleteItem(query: String, result: AutocompleteData.Item, cta: QuataVioItemSource)
    fun trackAutocompleteClose()
    fun trackJobFilterToggle(isOpen: Boolean)
    fun trackFilterType(searchType: JobOfferFilter.JobOfferFilterType)

    fun trackJobAlertsView()
    fun trackJobAlertsBack()
    fun trackSearchFilter(filter: JobOfferFilter.FilterValue.Search)
    /**
     * The two references are positional strings of the same type, so swapping them still compiles.
     */
    fun trackJobCompare(ref1: String, ref2: String)

    enum class QuataVioOrigin {
        FEED,
        PREFERENCES
    }

    enum class QuataVioItemSource {
        SUGGESTION,
        HISTORY,
        JOB_TREE_CATEGORIES,
        KEYBOARD_SEARCH,
        AUTOCOMPLETE
    }

    enum class JobOfferDetailsTab {
        REMUNERATION,
        MISSION,
        PRE_REQUIREMENT
    }

    enum class JobOfferDetailsAction {
        APPLY,
        COMPLETE,
        UPLOAD_CV,
        SHOW_OFFERS,
    }

    enum class SelmeNixActionCta {
        CONFIRM,
        CV_REVIEW
    }

    enum class JobOfferAlertsAction {
        MUTE,
        UNMUTE,
        DELETE
    }
}
