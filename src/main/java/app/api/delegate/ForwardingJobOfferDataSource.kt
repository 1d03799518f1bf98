/*
 * Implements MissionDataSource by forwarding every call to source with the same arguments and
 * returning the Observable it produces. The calls cover job offers, searches, alerts,
 * instructions, and parent and child missions. Nothing is cached, filtered or transformed here, so
 * nullable results, errors and subscription timing all come from source, and no call depends on
 * another having run first.
 */
package app.api.delegate

import datasource.MissionDataSource
import com.soldania.core.data.model.mission.job.JobOfferListPublicQuery
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import io.reactivex.rxjava3.core.Observable

class ForwardingJobOfferDataSource(
    private val source: MissionDataSource,
) : MissionDataSource {

    override fun getJobOffers(): Observable<List<JobOffer>> {
        return source.getJobOffers()
    }
    override fun getInstruction(instructionId: String): Observable<MissionInstruction> {
        return source.getInstruction(instructionId)
    }
    /**
     * The query object is forwarded as is. This method yields a result page, while
     * getJobOfferSearchResults and countJobOffers take the same query type and yield a plain list
     * and an Int.
     */
    override fun searchJobOffers(query: JobOfferSearchQuery): Observable<JobOfferSearchResultPage> {
        return source.searchJobOffers(query)
    }
    /**
     * Like cancelJobOffer, applyToJobOffer and getJobOffer, this is typed with a nullable
     * JobOffer, and source's result is passed along for callers to handle.
     */
    override fun withdrawApplication(jobOfferId: String): Observable<JobOffer?> {
        return source.withdrawApplication(jobOfferId)
    }
    override fun getJobOfferRecommendations(): Observable<List<JobOffer>> {
        return source.getJobOfferRecommendations()
    }
    override fun getJobOfferCities(): Observable<List<JobOfferCity>> {
        return source.getJobOfferCities()
    }
    override fun cancelJobOffer(jobOfferId: String): Observable<JobOffer?> {
        return source.cancelJobOffer(jobOfferId)
    }
    override fun getSavedSearches(): Observable<List<JobOfferSearchQuery>> {
        return source.getSavedSearches()
    }
    override fun saveJobOfferSearch(query: JobOfferSearchQuery): Observable<JobOfferSearchQuery> {
        return source.saveJobOfferSearch(query)
    }
    override fun getInstructionSteps(instructionId: String): Observable<List<MissionInstructionStep>> {
        return source.getInstructionSteps(instructionId)
    }
    override fun getJobOfferAnswers(jobOfferId: String): Observable<List<MissionJobOfferAnswerEntry>> {
        return source.getJobOfferAnswers(jobOfferId)
    }
    /**
     * enabled is nullable here, unlike in setAlertsEnabled, and is forwarded unchanged, so a null
     * reaches source as null.
     */
    override fun setJobOfferAlert(jobOfferId: String, enabled: Boolean?): Observable<JobOfferAlertStatus> {
        return source.setJobOfferAlert(jobOfferId, enabled)
    }
    override fun getJobOfferFilters(): Observable<JobOfferFilters> {
        return source.getJobOfferFilters()
    }
    override fun getJobOfferDetails(jobOfferId: String): Observable<MissionJobOfferStatus> {
        return source.getJobOfferDetails(jobOfferId)
    }
    override fun setAlertsEnabled(enabled: Boolean): Observable<JobOfferAlertStatus> {
        return source.setAlertsEnabled(enabled)
    }
    override fun getJobOfferRecruiters(): Observable<List<MissionRecruiter>> {
        return source.getJobOfferRecruiters()
    }
    override fun getParentMission(parentMissionId: String): Observable<MissionParent> {
        return source.getParentMission(parentMissionId)
    }
    /**
     * filters may be null, which is distinct from an empty list, and both are passed to source
     * without change.
     */
    override fun getChildMissions(parentMissionId: String, filters: List<String>?): Observable<List<MissionChild>> {
        return source.getChildMissions(parentMissionId, filters)
    }
    override fun submitTypeformAnswer(typeformId: String, answerId: String): Observable<MissionTypeformUrl> {
        return source.submitTypeformAnswer(typeformId, answerId)
    }
    /**
     * filter may be null and goes to source as given.
     */
    override fun getJobOfferStatus(filter: String?): Observable<MissionJobOfferStatus> {
        return source.getJobOfferStatus(filter)
    }
    override fun getJobOfferByLink(jobOfferLink: String): Observable<JobOffer?> {
        return source.getJobOfferByLink(jobOfferLink)
    }
    /**
     * Public search is typed with single JobOfferSearchResultItem values rather than a page or
     * list, matching source's signature.
     */
    override fun searchPublicJobOffers(query: JobOfferListPublicQuery): Observable<JobOfferSearchResultItem> {
        return source.searchPublicJobOffers(query)
    }
    override fun applyToJobOffer(jobOfferId: String): Observable<JobOffer?> {
        return source.applyToJobOffer(jobOfferId)
    }
    /**
     * Counting uses the same query type as searching, and the Int comes from source alone.
     */
    override fun countJobOffers(query: JobOfferSearchQuery): Observable<Int> {
        return source.countJobOffers(query)
    }
    /**
     * The order value, typed by WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder,
     * is passed through without mapping.
     */
    override fun updateRelevancyExperience(jobOfferId: String, order: WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder): Observable<JobOffer?> {
        return source.updateRelevancyExperience(jobOfferId, order)
    }
    override fun getJobOffer(jobOfferId: String): Observable<JobOffer?> {
        return source.getJobOffer(jobOfferId)
    }
    override fun getJobOfferHistory(): Observable<List<JobOffer>> {
        return source.getJobOfferHistory()
    }
    override fun getRecommendedJobOffers(): Observable<List<JobOffer>> {
        return source.getRecommendedJobOffers()
    }
    override fun getJobOfferSearchResults(query: JobOfferSearchQuery): Observable<List<JobOffer>> {
        return source.getJobOfferSearchResults(query)
    }
}
