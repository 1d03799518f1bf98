/*
 * Declares mission, job offer, application and security training operations as RxJava Observables.
 * Most results are Observable<Any> or Observable<*>, so a subscriber must cast them. Only
 * saveSecurityTrainingAnswer emits a typed SecurityTraining.
 */
package datasource

import com.soldania.core.data.model.mission.job.JobOfferListPublicQuery
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.JobOfferRepositoryImpl] is its implementation.
 */
interface MissionDataSource {
    fun getMissionCheckListCertificate(parentMissionId: String): Observable<Any>

    /**
     * The shift id is nullable, so a caller may ask without one.
     */
    fun getMissionDetail(shiftId: String?): Observable<Any>

    fun getSecurityTrainingList(): Observable<Any>

    fun saveSecurityTrainingAnswer(typeformId: String, answerId: String): Observable<SecurityTraining>

    fun readInstruction(instructionId: String): Observable<*>

    fun acknowledgeInstruction(instructionId: String): Observable<*>

    fun getJobOfferFilter(canEdit: Boolean): Observable<Any>

    /**
     * Takes a JobOfferListPublicQuery, unlike the search methods below, which all take a
     * JobOfferSearchQuery.
     */
    fun getPublicJobOfferList(query: JobOfferListPublicQuery): Observable<Any>

    fun cancelJobOffer(jobOfferId: String): Observable<*>

    fun getJobOfferSearchHistory(): Observable<Any>

    fun getSuggestedJobOffers(query: JobOfferSearchQuery): Observable<Any>

    fun getJobOfferListCount(query: JobOfferSearchQuery): Observable<Any>

    fun getJobOfferList(query: JobOfferSearchQuery): Observable<Any>

    fun getJobOfferIdFromPublicLink(jobOfferLink: String): Observable<Any>

    fun getJobOfferDetail(jobOfferId: String): Observable<Any>

    fun getJobApplicationDetail(jobOfferId: String): Observable<Any>

    fun getJobOfferApplications(): Observable<Any>

    fun getJobSuggestions(): Observable<Any>

    /**
     * jobReferenceConsent is a nullable Boolean, so a caller can apply without giving an answer
     * either way.
     */
    fun applyJobOffer(jobOfferId: String, jobReferenceConsent: Boolean?): Observable<*>

    fun getMissionHomePage(): Observable<Any>

    fun getMyMissionsList(): Observable<Any>

    fun getMyMissions(): Observable<Any>

    /**
     * Uses the same parentMissionId key as getMissionCheckListCertificate, and the list of
     * certificate strings may be null.
     */
    fun addMissionCheckListCertificate(parentMissionId: String, list: List<String>?): Observable<Any>

    fun getRelevancyLocation(jobOfferId: String): Observable<Any>

    fun setRelevancyLocation(jobOfferId: String): Observable<*>

    fun getRelevancyExperience(jobOfferId: String): Observable<Any>

    /**
     * Takes the order as WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder, while
     * getRelevancyExperience emits an untyped value.
     */
    fun setRelevancyExperience(jobOfferId: String, order: WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder): Observable<*>

    fun getExtendedJobOfferList(query: JobOfferSearchQuery): Observable<Any>

    fun getJobTreePageOrFetch(): Observable<Any>
}

