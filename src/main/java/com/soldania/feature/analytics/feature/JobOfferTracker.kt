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
    fun trackJobSearchView()
    fun trackJobDetailView(jobOfferDetail: JobOfferDetail, sectionId: String?)
    fun trackAutocompleteView(historyCount: Int?, suggestionsCount: Int?, origin: QuataVioOrigin)
    fun trackJobSearchBack()
    fun trackSuggestionClick(suggestion: JobOfferSuggestion, position: Int)
    fun trackJobSearchResult(keyword: String, city: String?)
    fun trackJobFilterToggle(newFilter: Boolean)
    fun trackSearchQuery(jobOfferSearchQuery: JobOfferSearchQuery, suggestionsCount: Int)
    fun trackJobAlertsView()
    fun trackJobAlertsBack()
    fun trackJobOfferPage(jobOfferPage: JobOfferPage)
    fun trackSearchKeywordsClick(search: JobOfferFilter.FilterValue.Search?)
    fun trackJobApply(jobOffer: JobOffer, index: Pair<Int, Int>?, sectionId: String?)
    fun trackJobOfferOpen()
    fun trackJobOfferClose()
    fun trackJobOfferRetry()
    fun trackDetailsTab(tab: JobOfferDetailsTab)
    fun trackJobOfferCell(value: String, index: Int)
    fun trackLocationStatus(locationStatus: WorkerApplicationRelevancyLocation.LocationStatus)
    fun trackExperiencePage(page: WorkerApplicationRelevancyExperiencePage)
    fun trackExperienceCta(page: WorkerApplicationRelevancyExperiencePage, action: SelmeNixActionCta)
    fun trackJobList(suggestions: List<JobOfferSuggestion>, position: Int)
    fun trackExperienceCtaView(page: WorkerApplicationRelevancyExperiencePage, action: SelmeNixActionCta)
    fun trackRelevancyOpen()
    fun trackRelevancyClose()
    fun trackRelevancySave()
    fun trackRelevancyCancel()
    fun trackLocationChange(locationStatus: WorkerApplicationRelevancyLocation.LocationStatus)
    fun trackLocationView()
    fun trackRelevancySelect(value: String, index: Int)
    fun trackJobDetailAction(jobOfferDetail: JobOfferDetail, sectionId: String?)
    fun trackJobDetailBack()
    fun trackJobDetailShare(sectionId: String?)
    fun trackJobCompare(jobOfferId: String, sectionId: String?)
    fun trackAutocompleteItem(keyword: String, item: AutocompleteData.Item?, source: QuataVioItemSource?)
    fun trackAutocompleteClose()
    fun trackFilterType(filterType: JobOfferFilter.JobOfferFilterType)
    fun trackLocationSave(locationStatus: WorkerApplicationRelevancyLocation.LocationStatus)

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
