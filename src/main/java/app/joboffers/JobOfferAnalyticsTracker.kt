/*
 * Turns job search, job offer detail, job alert and relevancy interactions into analytics events
 * sent through a UsageTracker. Each public method maps one interaction onto a fixed feature,
 * screen, item and action, sometimes with a modal or action type, and builds a property map from
 * the domain models passed in. The class keeps no state besides the tracker, so its methods can be
 * called in any order and any number of times. Several methods first reduce a model: the job offer
 * page's filter list into single values, alert cells into mute and total counts, and relevancy
 * experience sections into per-section counts and a duration. Private helpers serialize an alert
 * filter into a JSON string and fold a two-boolean pair into a three-state is_new flag.
 */
package app.joboffers

import app.text5.TextUtils2
import app.tracking.UsageTracker
import com.soldania.core.data.model.AutocompleteData
import com.soldania.core.data.model.mission.job.JobOffer
import com.soldania.core.data.model.mission.job.JobOfferDetail
import com.soldania.core.data.model.mission.job.JobOfferFilter
import com.soldania.core.data.model.mission.job.JobOfferMissionType
import com.soldania.core.data.model.mission.job.JobOfferPage
import com.soldania.core.data.model.mission.job.JobOfferRequiredExperience
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.JobOfferSuggestion
import com.soldania.core.data.model.mission.job.RelevancyStatus
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation
import com.soldania.core.data.model.worker.jobalert.JobAlertCell
import com.soldania.core.data.model.worker.jobalert.JobAlertCellFilter
import com.soldania.core.data.model.worker.jobalert.JobAlertPageModel
import com.soldania.feature.analytics.Action
import com.soldania.feature.analytics.ActionType
import com.soldania.feature.analytics.Feature
import com.soldania.feature.analytics.Item
import com.soldania.feature.analytics.Modal
import com.soldania.feature.analytics.Screen
import com.soldania.feature.analytics.feature.JobOfferTracker

/**
 * Implements JobOfferTracker and adds public job alert methods that the interface does not
 * declare; every event goes through the single injected usageTracker.
 */
class JobOfferAnalyticsTracker(private val usageTracker: UsageTracker) : JobOfferTracker {

    /**
     * Takes no input, so every call sends the same detail icon click carrying action SHARE.
     */
    override fun trackJobSearchView() {
        usageTracker.trackEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            item = Item.ICON,
            action = Action.CLICK,
            properties = mapOf("action" to "SHARE"),
        )
    }

    /**
     * Chooses which CTA action to report from the offer status. A null status gives UPLOAD_CV when
     * the CV relevancy is MISSING and APPLY otherwise. APPLIED and TO_BE_COMPLETED give COMPLETE,
     * and CLOSED and OFFLINE give SHOW_OFFERS. Example: status null and cvRelevancy null give
     * APPLY.
     */
    override fun trackJobDetailView(jobOfferDetail: JobOfferDetail, sectionId: String?) {
        // A null cvRelevancy never equals MISSING, so offers without relevancy data take the APPLY
        // branch.
        val isCvMissing = jobOfferDetail.cvRelevancy?.status == RelevancyStatus.MISSING
        // The when is an expression with no else branch, so adding a JobOffer.Status value breaks
        // compilation until a branch is added here.
        val action = when (jobOfferDetail.jobOffer.status) {
            null -> if (isCvMissing) {
                JobOfferTracker.JobOfferDetailsAction.UPLOAD_CV
            } else {
                JobOfferTracker.JobOfferDetailsAction.APPLY
            }
            JobOffer.Status.APPLIED, JobOffer.Status.TO_BE_COMPLETED -> JobOfferTracker.JobOfferDetailsAction.COMPLETE
            JobOffer.Status.CLOSED, JobOffer.Status.OFFLINE -> JobOfferTracker.JobOfferDetailsAction.SHOW_OFFERS
        }
        // The version tag here is the same literal that trackJobDetailAction sends. A null
        // sectionId is passed along as origin_section_id.
        usageTracker.trackEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "version" to "NOVEMBER_2023",
                "action" to action.name,
                "origin_section_id" to sectionId,
            ),
        )
    }

    /**
     * Both counts may be null and are forwarded unchanged; origin is sent by its enum name.
     */
    override fun trackAutocompleteView(
        historyCount: Int?,
        suggestionsCount: Int?,
        origin: JobOfferTracker.JobTitleOrigin,
    ) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.KEYWORD_AUTOCOMPLETE,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "history_count" to historyCount,
                "suggestions_count" to suggestionsCount,
                "origin" to origin.name,
            ),
        )
    }

    /**
     * Sends a click on the city autocomplete dialog with action OPEN_SETTINGS and nothing taken
     * from the caller.
     */
    override fun trackJobSearchBack() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.CITY_AUTOCOMPLETE,
            item = Item.DIALOG,
            action = Action.CLICK,
            properties = mapOf("action" to "OPEN_SETTINGS"),
        )
    }

    /**
     * Logs one tapped suggestion with its title, count and the caller's position. trackJobList
     * logs the whole visible list under the same modal as a VIEW instead.
     */
    override fun trackSuggestionClick(suggestion: JobOfferSuggestion, position: Int) {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            modal = Modal.SUGGESTIONS,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "suggestion" to suggestion.title,
                "count" to suggestion.count,
                "position" to position,
            ),
        )
    }

    /**
     * keyword and city are sent as given, and a null city is passed through as value.
     */
    override fun trackJobSearchResult(keyword: String, city: String?) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.CITY_AUTOCOMPLETE,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "keyword" to keyword,
                "value" to city,
            ),
        )
    }

    /**
     * true is sent as AUTHORIZED and false as DENIED under status.
     */
    override fun trackJobFilterToggle(newFilter: Boolean) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.CITY_AUTOCOMPLETE,
            item = Item.ICON,
            action = Action.CLICK,
            properties = mapOf("status" to if (newFilter) "AUTHORIZED" else "DENIED"),
        )
    }

    /**
     * Flattens the query. location and distance both come from the optional city and are both null
     * when no city is set. List filters become lists of enum names, and isNew goes through
     * toIsNewFlag. A null missionTypes gives a null mission_type, while an empty list gives an
     * empty list, unlike trackJobOfferPage.
     */
    override fun trackSearchQuery(jobOfferSearchQuery: JobOfferSearchQuery, suggestionsCount: Int) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.FILTERS,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "location" to jobOfferSearchQuery.city?.name,
                "distance" to jobOfferSearchQuery.city?.radius,
                "mission_type" to jobOfferSearchQuery.missionTypes?.map { it.name },
                "count" to suggestionsCount,
                "required_experiences" to jobOfferSearchQuery.requiredExperiences?.map { it.name },
                "is_new" to jobOfferSearchQuery.isNew.toIsNewFlag(),
            ),
        )
    }

    /**
     * Fixed page view with no properties; trackJobAlertsBack below differs only in the screen.
     */
    override fun trackJobAlertsView() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.CITY_AUTOCOMPLETE,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    override fun trackJobAlertsBack() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.TREE_DETAILS,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * Reduces the page's filter list to one value per filter kind. Each filter overwrites the
     * variable for its kind, so when a kind appears twice the later filter wins. A null filter
     * list leaves every value null. Example: filters [Radius 20, MissionType []] give distance 20
     * and mission_type null, because empty lists are turned into null.
     */
    override fun trackJobOfferPage(jobOfferPage: JobOfferPage) {
        var searchKeywords: String? = null
        var location: String? = null
        var distance: Int? = null
        var missionType: List<JobOfferMissionType>? = null
        var requiredExperiences: List<JobOfferRequiredExperience>? = null
        // Holds the already folded three-state flag, not the raw pair.
        var isNewFilter: Boolean? = null
        jobOfferPage.filters?.forEach {
            // Text values are kept only when TextUtils2.hasText accepts them, and list values only
            // when they are non-empty; otherwise the kind is reset to null.
            when (val value = it.filterValue) {
                is JobOfferFilter.FilterValue.Location -> location = value.stringValue.takeIf { TextUtils2.hasText(it) }
                is JobOfferFilter.FilterValue.Radius -> distance = value.intValue
                is JobOfferFilter.FilterValue.Search -> searchKeywords = value.searchValue.takeIf { TextUtils2.hasText(it) }
                is JobOfferFilter.FilterValue.MissionType -> missionType = value.missionTypeValue.takeIf { it.isNotEmpty() }
                is JobOfferFilter.FilterValue.Experiences -> requiredExperiences = value.experiencesValue.takeIf { it.isNotEmpty() }
                is JobOfferFilter.FilterValue.IsNew -> isNewFilter = value.booleanValue.toIsNewFlag()
            }
        }
        // The two count properties come from the page's base and extended section counts, whatever
        // the filters are. job_alert_cta_state is the save search button status, sent by name.
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "search_keywords" to searchKeywords,
                "location" to location,
                "distance" to distance,
                "mission_type" to missionType?.map { it.name },
                "job_offer_number" to jobOfferPage.baseSectionContentCount,
                "job_offer_extended_radius_number" to jobOfferPage.extendedSectionContentCount,
                "required_experiences" to requiredExperiences?.map { it.name },
                "is_new" to isNewFilter,
                "job_alert_cta_state" to jobOfferPage.saveSearchButtonStatus.name,
            ),
        )
    }

    /**
     * takeIf returns null whenever its receiver is null, so a null search always sends a null
     * search_keywords, whatever hasText does.
     */
    override fun trackSearchKeywordsClick(search: JobOfferFilter.FilterValue.Search?) {
        val query = search?.searchValue.takeIf { TextUtils2.hasText(it) }
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("search_keywords" to query),
        )
    }

    /**
     * The pair carries section first and position second. Example: (2, 5) sends section 2 and
     * index 5; a null pair sends both as null.
     */
    override fun trackJobApply(jobOffer: JobOffer, index: Pair<Int, Int>?, sectionId: String?) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "job_offer_id" to jobOffer.id,
                "index" to index?.second,
                "section" to index?.first,
                "tags" to jobOffer.tags?.map { it.id },
                "origin_section_id" to sectionId,
            ),
        )
    }

    /**
     * Sends the alert's filters as the JSON string built by toFilterJson, plus whether the alert
     * is enabled.
     */
    fun trackJobAlertCell(cell: JobAlertCell) {
        usageTracker.trackEvent(
            feature = Feature.JOB_ALERT,
            screen = Screen.LIST,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "filters" to cell.filters.toFilterJson(),
                "enabled" to cell.enable,
            ),
        )
    }

    /**
     * Fixed job alert CTA click with no properties.
     */
    fun trackJobAlertCta() {
        usageTracker.trackEvent(
            feature = Feature.JOB_ALERT,
            screen = Screen.LIST,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }

    /**
     * Flattens the cells of every section into one list. mute_count counts disabled cells and
     * total_count counts all cells. Example: sections [enabled, disabled] and [disabled] give
     * mute_count 2 and total_count 3. A page with no cells gives 0 and 0.
     */
    fun trackJobAlertPage(jobAlertPageModel: JobAlertPageModel) {
        val totalCells = jobAlertPageModel.jobAlertPage.sections.flatMap { it.sectionContent }
        val muteCount = totalCells.takeIf { it.isNotEmpty() }?.count { !it.enable } ?: 0

        usageTracker.trackEvent(
            feature = Feature.JOB_ALERT,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "mute_count" to muteCount,
                "total_count" to totalCells.size,
                "notificationEnabled" to jobAlertPageModel.areNotificationEnabled,
            ),
        )
    }

    /**
     * Reports the single swipe action the user chose, as a CLICK.
     */
    fun trackJobAlertSwipeAction(action: JobOfferTracker.JobOfferAlertsAction) {
        usageTracker.trackEvent(
            feature = Feature.JOB_ALERT,
            screen = Screen.LIST,
            item = Item.SWIPE_ACTION,
            action = Action.CLICK,
            properties = mapOf(
                "action" to action.name,
            ),
        )
    }

    /**
     * Reports the offered swipe actions as a VIEW, by name and in list order.
     */
    fun trackJobAlertSwipeActions(actions: List<JobOfferTracker.JobOfferAlertsAction>) {
        usageTracker.trackEvent(
            feature = Feature.JOB_ALERT,
            screen = Screen.LIST,
            item = Item.SWIPE_ACTION,
            action = Action.VIEW,
            properties = mapOf(
                "actions" to actions.map { it.name },
            ),
        )
    }

    /**
     * Dialog click that passes ActionType.CANCEL and no properties.
     */
    override fun trackJobOfferOpen() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.CITY_AUTOCOMPLETE,
            item = Item.DIALOG,
            action = Action.CLICK,
            type = ActionType.CANCEL,
        )
    }

    /**
     * Modal CTA click on the result bottom sheet with no properties.
     */
    override fun trackJobOfferClose() {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.CTA,
            action = Action.CLICK,
        )
    }

    /**
     * Tooltip text CTA click in the list with no properties.
     */
    override fun trackJobOfferRetry() {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            modal = Modal.TOOLTIP,
            item = Item.CTA_TEXT,
            action = Action.CLICK,
        )
    }

    /**
     * lowercase() uses the invariant locale, so a tab named OVERVIEW is always sent as overview,
     * whatever the device language.
     */
    override fun trackDetailsTab(tab: JobOfferTracker.JobOfferDetailsTab) {
        usageTracker.trackEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            item = Item.TAB,
            action = Action.CLICK,
            properties = mapOf("source" to tab.name.lowercase()),
        )
    }

    /**
     * Sends a fixed cell click on the tree categories screen without properties.
     */
    override fun trackJobOfferCell(value: String, index: Int) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.TREE_CATEGORIES,
            item = Item.CELL,
            action = Action.CLICK,
        )
    }

    /**
     * Location relevancy page view, with the status sent by enum name.
     */
    override fun trackLocationStatus(locationStatus: WorkerApplicationRelevancyLocation.LocationStatus) {
        usageTracker.trackEvent(
            feature = Feature.RELEVANCY,
            screen = Screen.LOCATION,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf("status" to locationStatus.name),
        )
    }

    /**
     * Scans the section contents in order and takes the first non-null durationEnum as duration,
     * or null when none has one. experience_count is a list with one single-entry map per section,
     * from section id to content size. Example: section a with two items and section b with none
     * give [{a=2}, {b=0}].
     */
    override fun trackExperiencePage(page: WorkerApplicationRelevancyExperiencePage) {

        val duration: String? = page.sections
            .flatMap { it.sectionContent }
            .firstNotNullOfOrNull {
                it.durationEnum
            }

        usageTracker.trackEvent(
            feature = Feature.RELEVANCY,
            screen = Screen.EXPERIENCE,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "status" to page.status,
                "experience_count" to page.sections.map {
                    // Each section gets its own map inside a list, so section order is kept and
                    // repeated ids stay as separate entries.
                    mapOf(it.id to it.sectionContent.size)
                },
                "required_experience" to duration,
            ),
        )
    }

    /**
     * Builds the same payload as trackExperiencePage plus the CTA action name, reported as a click
     * on the secondary CTA.
     */
    override fun trackExperienceCta(page: WorkerApplicationRelevancyExperiencePage, action: JobOfferTracker.SelmeNixActionCta) {

        val duration: String? = page.sections
            .flatMap { it.sectionContent }
            .firstNotNullOfOrNull {
                it.durationEnum
            }

        usageTracker.trackEvent(
            feature = Feature.RELEVANCY,
            screen = Screen.EXPERIENCE,
            item = Item.CTA_SEC,
            action = Action.CLICK,
            properties = mapOf(
                "status" to page.status,
                "action" to action.name,
                "experience_count" to page.sections.map {
                    mapOf(it.id to it.sectionContent.size)
                },
                "required_experience" to duration,
            ),
        )
    }

    /**
     * Sends every suggestion as a title and count map, in list order, with one position for the
     * whole list.
     */
    override fun trackJobList(
        suggestions: List<JobOfferSuggestion>,
        position: Int,
    ) {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            modal = Modal.SUGGESTIONS,
            item = Item.CELL,
            action = Action.VIEW,
            properties = mapOf(
                "suggestions" to suggestions.map {
                    mapOf(
                        "suggestion" to it.title,
                        "count" to it.count
                    )
                },
                "position" to position,
            ),
        )
    }

    /**
     * Builds the same payload as trackExperienceCta but reports it on the primary CTA item; the
     * action is still CLICK.
     */
    override fun trackExperienceCtaView(page: WorkerApplicationRelevancyExperiencePage, action: JobOfferTracker.SelmeNixActionCta) {
        val duration: String? = page.sections
            .flatMap { it.sectionContent }
            .firstNotNullOfOrNull {
                it.durationEnum
            }

        usageTracker.trackEvent(
            feature = Feature.RELEVANCY,
            screen = Screen.EXPERIENCE,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf(
                "status" to page.status,
                "action" to action.name,
                "experience_count" to page.sections.map {
                    mapOf(it.id to it.sectionContent.size)
                },
                "required_experience" to duration,
            ),
        )
    }

    /**
     * Fixed text CTA click on the filters screen.
     */
    override fun trackRelevancyOpen() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.FILTERS,
            item = Item.CTA_TEXT,
            action = Action.CLICK,
        )
    }

    /**
     * Fixed page view on the tree categories screen.
     */
    override fun trackRelevancyClose() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.TREE_CATEGORIES,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * Secondary CTA click inside the result bottom sheet on the detail screen.
     */
    override fun trackRelevancySave() {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.CTA_SEC,
            action = Action.CLICK,
        )
    }

    /**
     * Dialog view on the city autocomplete screen, with no properties.
     */
    override fun trackRelevancyCancel() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.CITY_AUTOCOMPLETE,
            item = Item.DIALOG,
            action = Action.VIEW,
        )
    }

    /**
     * Location CTA click, with the status sent by enum name; trackLocationSave sends the same
     * status on the secondary CTA.
     */
    override fun trackLocationChange(locationStatus: WorkerApplicationRelevancyLocation.LocationStatus) {
        usageTracker.trackEvent(
            feature = Feature.RELEVANCY,
            screen = Screen.LOCATION,
            item = Item.CTA,
            action = Action.CLICK,
            properties = mapOf("status" to locationStatus.name),
        )
    }

    /**
     * Page event on the list using the INTEREST action, with no properties.
     */
    override fun trackLocationView() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            item = Item.PAGE,
            action = Action.INTEREST,
        )
    }

    /**
     * Fixed cell click on the tree details screen without properties.
     */
    override fun trackRelevancySelect(value: String, index: Int) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.TREE_DETAILS,
            item = Item.CELL,
            action = Action.CLICK,
        )
    }

    /**
     * Detail page view. mission_type and experience_level are passed as the offer's own values,
     * while status goes through name and is null when the offer has none. Both relevancy counts
     * are null when the offer carries no relevancy.
     */
    override fun trackJobDetailAction(
        jobOfferDetail: JobOfferDetail,
        sectionId: String?,
    ) {
        val jobOffer = jobOfferDetail.jobOffer
        usageTracker.trackEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            item = Item.PAGE,
            action = Action.VIEW,
            properties = mapOf(
                "job_offer_id" to jobOffer.id,
                "mission_type" to jobOffer.missionType,
                "experience_level" to jobOffer.requiredExperience,
                "version" to "NOVEMBER_2023",
                "status" to jobOffer.status?.name,
                "tags" to jobOffer.tags?.map { tag -> tag.id },
                "origin_section_id" to sectionId,
                "relevancy_to_perform_count" to jobOffer.relevancy?.actionToPerform,
                "relevancy_total_count" to jobOffer.relevancy?.totalAction,
            ),
        )
    }

    override fun trackJobDetailBack() {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            modal = Modal.FILTERS,
            item = Item.ICON,
            action = Action.CLICK,
        )
    }

    /**
     * Sends a view of the result bottom sheet without properties.
     */
    override fun trackJobDetailShare(sectionId: String?) {
        usageTracker.trackModalEvent(
            feature = Feature.JOB_OFFER,
            screen = Screen.DETAIL,
            modal = Modal.BOTTOM_SHEET_RESULT,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    override fun trackJobCompare(
        jobOfferId: String,
        sectionId: String?,
    ) {
        // Arguments are positional here, so they bind by the parameter order of
        // UsageTracker.trackEvent: feature, screen, item, action, action type, then properties.
        usageTracker.trackEvent(
            Feature.JOB_OFFER,
            Screen.DETAIL,
            Item.PAGE,
            Action.APPLICATION,
            ActionType.CONFIRM,
            mapOf(
                "id" to jobOfferId,
                "origin_section_id" to sectionId,
            ),
        )
    }

    /**
     * item may be null, and then value, index and section are all sent as null while keyword is
     * still sent.
     */
    override fun trackAutocompleteItem(
        keyword: String,
        item: AutocompleteData.Item?,
        source: JobOfferTracker.JobTitleItemSource?,
    ) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.KEYWORD_AUTOCOMPLETE,
            item = Item.CELL,
            action = Action.CLICK,
            properties = mapOf(
                "keyword" to keyword,
                "source" to source?.name,
                "value" to item?.label,
                "index" to item?.index,
                "section" to item?.sectionIndex,
            ),
        )
    }

    /**
     * Page view on the filters screen with no properties.
     */
    override fun trackAutocompleteClose() {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.FILTERS,
            item = Item.PAGE,
            action = Action.VIEW,
        )
    }

    /**
     * Sends the tapped filter chip type by enum name under filterType.
     */
    override fun trackFilterType(filterType: JobOfferFilter.JobOfferFilterType) {
        usageTracker.trackEvent(
            feature = Feature.JOB_SEARCH,
            screen = Screen.LIST,
            item = Item.CHIP,
            action = Action.CLICK,
            properties = mapOf(
                "filterType" to filterType.name
            ),
        )
    }

    // Serializes the alert filter into a hand-built JSON string for the analytics payload.
    private fun JobAlertCellFilter.toFilterJson(): String {
        // Text fields go through escapeJson before being quoted, while latitude, longitude and
        // radius are inserted unquoted through string templates.
        val search = "\"search\":\"${escapeJson(searchQuery)}\","
        val city = "\"city\":\"${escapeJson(locationInfo.city)}\","
        val latitude = "\"latitude\":${locationInfo.coordinates.latitude},"
        val longitude = "\"longitude\":${locationInfo.coordinates.longitude}"
        val radius = "\"radius\":${locationInfo.radius}"
        // Each piece carries its own separator: search, city and latitude end in a comma, while
        // longitude and radius do not. Changing the order therefore breaks the JSON. Example: q,
        // Paris, 48.8, 2.3 and 10 give
        // {"search":"q","location":{"city":"Paris","coordinates":{"__type":"GeoPoint","latitude":48.8,"longitude":2.3},"radius":10}}.
        return "{$search\"location\":{$city\"coordinates\":{\"__type\":\"GeoPoint\",$latitude$longitude},$radius}}"
    }

    // Escapes backslashes and double quotes so the value can sit inside a JSON string.
    private fun escapeJson(value: Any?): String =
        value.toString().replace("\\", "\\\\").replace("\"", "\\\"")

    /**
     * Location secondary CTA click, with the status sent by enum name.
     */
    override fun trackLocationSave(locationStatus: WorkerApplicationRelevancyLocation.LocationStatus) {
        usageTracker.trackEvent(
            feature = Feature.RELEVANCY,
            screen = Screen.LOCATION,
            item = Item.CTA_SEC,
            action = Action.CLICK,
            properties = mapOf("status" to locationStatus.name),
        )
    }

    // true when only the first option is selected, false when only the second one is, null otherwise.
    private fun Pair<*, *>?.toIsNewFlag() = when {
        // After this?.first matches, this is smart-cast to non-null, so this.second needs no safe
        // call. Pairs (true, true), (false, false), pairs holding non-Boolean values and a null
        // pair all fall through to null.
        this?.first == true && this.second == false -> true
        this?.first == false && this.second == true -> false
        else -> null
    }
}
