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
    fun trackRelevancySelect(value: String, index: Int)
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
    fun trackJobDetailShare(sectionId: String?)
    fun trackJobOfferPage(currentPage: JobOfferPage)
    fun trackJobList(suggestions: List<JobOfferSuggestion>, position: Int)
    /**
     * The jobOffer parameter is a JobOffer, not a JobOfferPage. The index parameter pairs two
     * Ints, and it and the section id may be null.
     */
    fun trackJobApply(jobOffer: JobOffer, index: Pair<Int, Int>?, sectionId: String?)
    fun trackJobSearchView()
    fun trackJobSearchBack()
    /**
     * The city is nullable, so a search without a city is reported with none.
     */
    fun trackJobSearchResult(keyword: String, city: String?)
    fun trackJobDetailAction(jobOfferDetail: JobOfferDetail, sectionId: String?)
    fun trackJobDetailView(jobOfferDetail: JobOfferDetail, sectionId: String?)
    fun trackJobDetailBack()
    fun trackSearchQuery(searchQuery: JobOfferSearchQuery, perimeter: Int)
    fun trackSuggestionClick(suggestion: JobOfferSuggestion, position: Int)
    /**
     * The history and suggestion counts default to null, but origin is required. A caller
     * omitting either count must pass origin by name.
     */
    fun trackAutocompleteView(historyCount: Int? = null, suggestionsCount: Int? = null, origin: JobTitleOrigin)
    fun trackAutocompleteItem(keyword: String, item: AutocompleteData.Item?, source: JobTitleItemSource?)
    fun trackAutocompleteClose()
    fun trackJobFilterToggle(isOpen: Boolean)
    fun trackFilterType(searchType: JobOfferFilter.JobOfferFilterType)

    fun trackJobAlertsView()
    fun trackJobAlertsBack()
    fun trackSearchKeywordsClick(search: JobOfferFilter.FilterValue.Search?)
    /**
     * The job offer id comes first and the section id second; the section id may be null.
     */
    fun trackJobCompare(jobOfferId: String, sectionId: String?)

    enum class JobTitleOrigin {
        FEED,
        PREFERENCES
    }

    enum class JobTitleItemSource {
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
