/*
 * Implements MissionDataSource by turning each call into a request on a network service interface
 * obtained from ApiServiceProvider. Most replies are then mapped through an injected LoggedMapper
 * into a core model page. Action calls (read, acknowledge, cancel, apply and the relevancy
 * setters) return the service's Observable without conversion. The job tree is the only result
 * with local state. It is held in an ObjectStore keyed by its output class and guarded by a
 * freshness flag in JobTreePreferences. getJobTreePageOrFetch reads that cache first and, on any
 * failure, fetches from the network, writes the timestamp and the store, and then reads the cache
 * again.
 */
package app.repository3

import app.api.MissionApi
import app.api.MissionApi.InstructionApi
import app.api.MissionApi.JobOfferApi
import app.api.MissionApi.MissionDetailApi
import app.api.MissionApi.PreApplicationCheckListApi
import app.api.SecurityTrainingApi
import com.soldania.core.data.model.mission.job.JobOfferJobTreePage
import com.soldania.core.data.model.mission.job.JobOfferListPublicQuery
import com.soldania.core.data.model.mission.job.JobOfferSearchQuery
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixPageOutput
import com.soldania.feature.network.service.request.mission.checklist.MissionPreApplicationCheckListCertificateAddRequest
import com.soldania.feature.network.service.request.mission.checklist.MissionPreApplicationCheckListCertificateRequest
import com.soldania.feature.network.service.request.mission.detail.WorkerMissionDetailPageGetRequest
import com.soldania.feature.network.service.request.mission.instruction.InstructionWorkerAcknowledgeRequest
import com.soldania.feature.network.service.request.mission.instruction.InstructionWorkerReadRequest
import com.soldania.feature.network.service.request.mission.job.WorkerApplicationRelevancyExperienceGetRequest
import com.soldania.feature.network.service.request.mission.job.WorkerApplicationRelevancyExperienceSetRequest
import com.soldania.feature.network.service.request.mission.job.WorkerApplicationRelevancyLocationGetRequest
import com.soldania.feature.network.service.request.mission.job.WorkerApplicationRelevancyLocationSetRequest
import com.soldania.feature.network.service.request.mission.job.WorkerApplyJobOfferRequest
import com.soldania.feature.network.service.request.mission.job.WorkerCancelJobOfferRequest
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobApplicationDetailRequest
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferDetailRequest
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferFilterRequest
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferIdFromPublicLinkRequest
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferListPublicRequest
import com.soldania.feature.network.service.request.mission.job.WorkerGetJobOfferListRequest
import com.soldania.feature.network.service.request.secutraining.WorkerSecurityTrainingAnswerSaveRequest
import datasource.MissionDataSource
import com.soldania.core.data.model.mission.MissionHomePage
import com.soldania.core.data.model.mission.MyMissionPage
import com.soldania.core.data.model.mission.details.MissionDetailPage
import com.soldania.core.data.model.mission.job.JobOfferDetailPage
import com.soldania.core.data.model.mission.job.JobOfferFilterPage
import com.soldania.core.data.model.mission.job.JobOfferIdFromPublicLink
import com.soldania.core.data.model.mission.job.JobOfferListApplicationPage
import com.soldania.core.data.model.mission.job.JobOfferListCount
import com.soldania.core.data.model.mission.job.JobOfferListExtendedPage
import com.soldania.core.data.model.mission.job.JobOfferListPage
import com.soldania.core.data.model.mission.job.JobOfferListPublicPage
import com.soldania.core.data.model.mission.job.JobOfferSearchHistoryPage
import com.soldania.core.data.model.mission.job.JobOfferSuggestionPage
import com.soldania.core.data.model.mission.job.JobSuggestionPage
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyLocation
import com.soldania.core.data.model.mission.job.detail.JobApplicationDetailPage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAddPage
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificatePage
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.core.data.model.secutraining.SecurityTrainingListPage
import com.soldania.feature.network.data.model.mission.MissionHomePageOutput
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListApplicationPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListCountOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListExtendedPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferListPublicPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferSearchHistoryPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferSuggestionPageOutput
import com.soldania.feature.network.data.model.mission.job.JobSuggestionPageOutput
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyExperiencePageOutput
import com.soldania.feature.network.data.model.mission.job.WorkerApplicationRelevancyLocationOutput
import com.soldania.feature.network.data.model.mission.job.detail.JobApplicationDetailPageOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificateAddPageOutput
import com.soldania.feature.network.data.model.mission.preapplication.MissionPreApplicationCheckListCertificatePageOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import format.LoggedMapper
import javax.inject.Inject
import app.network.ApiServiceProvider
import objectstore.ObjectStore
import app.sync2.JobTreePreferences
import io.reactivex.rxjava3.core.Observable

/**
 * Every method below asks serviceProvider for its API interface by class on each invocation, since
 * this class keeps no service reference in a field. Converters are injected one per server output
 * type, and myMissionPageConverter serves two methods. objectStoreProvider and
 * networkSharedPreferences are read only by the job tree methods at the end of the class.
 */
class JobOfferRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val objectStoreProvider: ObjectStore.Provider,
    private val networkSharedPreferences: JobTreePreferences,
    private val securityTrainingConverter: LoggedMapper<SecurityTrainingOutput, SecurityTraining>,
    private val missionCheckListCertificateConverter: LoggedMapper<MissionPreApplicationCheckListCertificatePageOutput, MissionCheckListCertificatePage>,
    private val missionCheckListCertificateAddPageConverter: LoggedMapper<MissionPreApplicationCheckListCertificateAddPageOutput, MissionCheckListCertificateAddPage>,
    private val securityTrainingListPageConverter: LoggedMapper<SecurityTrainingListPageOutput, SecurityTrainingListPage>,
    private val jobOfferListPageConverter: LoggedMapper<JobOfferListPageOutput, JobOfferListPage>,
    private val jobOfferFilterPageConverter: LoggedMapper<JobOfferFilterPageOutput, JobOfferFilterPage>,
    private val jobOfferListApplicationPageConverter: LoggedMapper<JobOfferListApplicationPageOutput, JobOfferListApplicationPage>,
    private val jobOfferListCountConverter: LoggedMapper<JobOfferListCountOutput, JobOfferListCount>,
    private val jobOfferDetailPageConverter: LoggedMapper<JobOfferDetailPageOutput, JobOfferDetailPage>,
    private val jobOfferIdFromPublicLinkPageConverter: LoggedMapper<JobOfferIdFromPublicLinkOutput, JobOfferIdFromPublicLink>,
    private val myMissionPageConverter: LoggedMapper<WorkerMyMissionPageOutput, MyMissionPage>,
    private val missionDetailPageConverter: LoggedMapper<MissionDetailPageOutput, MissionDetailPage>,
    private val jobOfferLocationConfirmationConverter: LoggedMapper<WorkerApplicationRelevancyLocationOutput, WorkerApplicationRelevancyLocation>,
    private val selmeNixConfirmationConverter: LoggedMapper<WorkerApplicationRelevancyExperiencePageOutput, WorkerApplicationRelevancyExperiencePage>,
    private val jobOfferSearchHistoryPageConverter: LoggedMapper<JobOfferSearchHistoryPageOutput, JobOfferSearchHistoryPage>,
    private val jobOfferJobTreePageConverter: LoggedMapper<JobOfferDraroLixPageOutput, JobOfferJobTreePage>,
    private val jobOfferListExtendedPageConverter: LoggedMapper<JobOfferListExtendedPageOutput, JobOfferListExtendedPage>,
    private val jobOfferSuggestionPageConverter: LoggedMapper<JobOfferSuggestionPageOutput, JobOfferSuggestionPage>,
    private val jobOfferListPublicPageConverter: LoggedMapper<JobOfferListPublicPageOutput, JobOfferListPublicPage>,
    private val jobApplicationDetailPageConverter: LoggedMapper<JobApplicationDetailPageOutput, JobApplicationDetailPage>,
    private val jobSuggestionPageConverter: LoggedMapper<JobSuggestionPageOutput, JobSuggestionPage>,
    private val missionHomePageConverter: LoggedMapper<MissionHomePageOutput, MissionHomePage>
): MissionDataSource {

    // Wraps the parent mission id in a check-list certificate request and converts the reply into
    // a MissionCheckListCertificatePage. The declared Observable<Any> hides that type, so the
    // element type is known only from the converter.
    override fun getMissionCheckListCertificate(parentMissionId: String): Observable<Any> {
        return serviceProvider.getService(PreApplicationCheckListApi::class.java)
            .getCheckListCertificate(MissionPreApplicationCheckListCertificateRequest(parentMissionId))
            .map(missionCheckListCertificateConverter)
    }

    // shiftId may be null and is forwarded unchanged inside the request; this method adds no check
    // of its own.
    override fun getMissionDetail(shiftId: String?): Observable<Any> {
        return serviceProvider.getService(MissionDetailApi::class.java)
            .getMissionDetailPage(WorkerMissionDetailPageGetRequest(shiftId))
            .map(missionDetailPageConverter)
    }

    // The service call takes no arguments, and the whole reply passes through
    // securityTrainingListPageConverter.
    override fun getSecurityTrainingList(): Observable<Any> {
        return serviceProvider.getService(SecurityTrainingApi::class.java)
            .getSecurityTrainingList()
            .map(securityTrainingListPageConverter)
    }

    // Unlike most methods here, the return type names the converter's output, so subscribers
    // receive a SecurityTraining without a cast.
    override fun saveSecurityTrainingAnswer(typeformId: String, answerId: String): Observable<SecurityTraining> {
        return serviceProvider.getService(SecurityTrainingApi::class.java)
            .saveSecurityTrainingAnswer(
                WorkerSecurityTrainingAnswerSaveRequest(typeformId, answerId)
            ).map(securityTrainingConverter)
    }

    // The service Observable is returned as is, with no converter, so subscribers see the raw
    // response type behind Observable<*>.
    override fun readInstruction(instructionId: String): Observable<*> {
        return serviceProvider.getService(InstructionApi::class.java)
            .readInstruction(InstructionWorkerReadRequest(instructionId))
    }

    // Same shape as readInstruction but with its own request type and endpoint; reading and
    // acknowledging an instruction are separate server calls.
    override fun acknowledgeInstruction(instructionId: String): Observable<*> {
        return serviceProvider.getService(InstructionApi::class.java)
            .acknowledgeInstruction(InstructionWorkerAcknowledgeRequest(instructionId))
    }

    // canEdit is passed into the filter request as given, and the reply becomes a
    // JobOfferFilterPage.
    override fun getJobOfferFilter(canEdit: Boolean): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferFilter(WorkerGetJobOfferFilterRequest(canEdit))
            .map(jobOfferFilterPageConverter)
    }

    // Uses the public listing endpoint with JobOfferListPublicQuery, a different query type from
    // the JobOfferSearchQuery taken by the other list methods.
    override fun getPublicJobOfferList(query: JobOfferListPublicQuery): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferListPublic(WorkerGetJobOfferListPublicRequest(query))
            .map(jobOfferListPublicPageConverter)
    }

    // Returns the raw service stream like the other action calls; nothing is cached or converted.
    override fun cancelJobOffer(jobOfferId: String): Observable<*> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .cancelJobOffer(WorkerCancelJobOfferRequest(jobOfferId))
    }

    // The service is called without a request object, and the reply is converted into a
    // JobOfferSearchHistoryPage.
    override fun getJobOfferSearchHistory(): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferSearchHistory()
            .map(jobOfferSearchHistoryPageConverter)
    }

    // The same JobOfferSearchQuery feeds four endpoints through WorkerGetJobOfferListRequest:
    // suggestions here, then the count, the list and the radius-extended list, each with its own
    // converter.
    override fun getSuggestedJobOffers(query: JobOfferSearchQuery): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferSearchSuggestions(WorkerGetJobOfferListRequest(query))
            .map(jobOfferSuggestionPageConverter)
    }

    // Reuses the list request type, so a count and a list for one query are built from identical
    // request data.
    override fun getJobOfferListCount(query: JobOfferSearchQuery): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferListCount(WorkerGetJobOfferListRequest(query))
            .map(jobOfferListCountConverter)
    }

    // Converted with jobOfferListPageConverter. getExtendedJobOfferList sends the same request to
    // the radius extension endpoint instead.
    override fun getJobOfferList(query: JobOfferSearchQuery): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferList(WorkerGetJobOfferListRequest(query))
            .map(jobOfferListPageConverter)
    }

    // Sends the link string to the server, which resolves it; nothing is parsed on the device, and
    // the reply is converted into JobOfferIdFromPublicLink.
    override fun getJobOfferIdFromPublicLink(jobOfferLink: String): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferIdFromPublicLink(WorkerGetJobOfferIdFromPublicLinkRequest(jobOfferLink))
            .map(jobOfferIdFromPublicLinkPageConverter)
    }

    // Both this method and getJobApplicationDetail take a job offer id, but they call different
    // endpoints with different request and converter types.
    override fun getJobOfferDetail(jobOfferId: String): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferDetail(WorkerGetJobOfferDetailRequest(jobOfferId))
            .map(jobOfferDetailPageConverter)
    }

    // The parameter is a job offer id, not an application id; it is wrapped in
    // WorkerGetJobApplicationDetailRequest.
    override fun getJobApplicationDetail(jobOfferId: String): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobApplicationDetail(WorkerGetJobApplicationDetailRequest(jobOfferId))
            .map(jobApplicationDetailPageConverter)
    }

    // Takes no query: the endpoint is called without a request object and converted into a
    // JobOfferListApplicationPage.
    override fun getJobOfferApplications(): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobApplication()
            .map(jobOfferListApplicationPageConverter)
    }

    override fun getJobSuggestions(): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobSuggestions()
            .map(jobSuggestionPageConverter)
    }

    // jobReferenceConsent is nullable and forwarded as is, so null reaches the request unchanged;
    // the reply is not converted.
    override fun applyJobOffer(jobOfferId: String, jobReferenceConsent: Boolean?): Observable<*> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .applyJobOffer(WorkerApplyJobOfferRequest(jobOfferId, jobReferenceConsent))
    }

    // Mission home, history and current missions all come from MissionApi rather than JobOfferApi.
    override fun getMissionHomePage(): Observable<Any> {
        return serviceProvider.getService(MissionApi::class.java)
            .getMissionHome()
            .map(missionHomePageConverter)
    }

    // getMyMissionsList and getMyMissions share myMissionPageConverter, so both endpoints must
    // answer with WorkerMyMissionPageOutput.
    override fun getMyMissionsList(): Observable<Any> {
        return serviceProvider.getService(MissionApi::class.java)
            .getMyMissionHistory()
            .map(myMissionPageConverter)
    }

    override fun getMyMissions(): Observable<Any> {
        return serviceProvider.getService(MissionApi::class.java)
            .getMyMission()
            .map(myMissionPageConverter)
    }

    // list may be null and is forwarded into the add request without being replaced by an empty
    // list.
    override fun addMissionCheckListCertificate(
        parentMissionId: String,
        list: List<String>?
    ): Observable<Any> {
        return serviceProvider.getService(PreApplicationCheckListApi::class.java)
            .addCheckListCertificate(
                MissionPreApplicationCheckListCertificateAddRequest(
                    parentMissionId,
                    list
                )
            ).map(missionCheckListCertificateAddPageConverter)
    }

    // The relevancy calls come in get/set pairs keyed by job offer id: the getters convert the
    // reply, and the setters return the raw stream.
    override fun getRelevancyLocation(jobOfferId: String): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getRelevancyLocation(WorkerApplicationRelevancyLocationGetRequest(jobOfferId))
            .map(jobOfferLocationConfirmationConverter)
    }

    // Only the job offer id is sent; no location value is passed from this side.
    override fun setRelevancyLocation(jobOfferId: String): Observable<*> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .setRelevancyLocation(WorkerApplicationRelevancyLocationSetRequest(jobOfferId))
    }

    // selmeNixConfirmationConverter turns the experience output into a
    // WorkerApplicationRelevancyExperiencePage.
    override fun getRelevancyExperience(jobOfferId: String): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getRelevancyExperience(WorkerApplicationRelevancyExperienceGetRequest(jobOfferId))
            .map(selmeNixConfirmationConverter)
    }

    override fun setRelevancyExperience(
        jobOfferId: String,
        order: WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder
    ): Observable<*> {
        // The enum is sent by its declared constant name through order.name, so renaming a
        // constant changes the string the server receives.
        return serviceProvider.getService(JobOfferApi::class.java)
            .setRelevancyExperience(
                WorkerApplicationRelevancyExperienceSetRequest(
                    jobOfferId,
                    order.name
                )
            )
    }

    // Sends the same list request as getJobOfferList to the radius extension endpoint and converts
    // the reply with the extended page converter.
    override fun getExtendedJobOfferList(query: JobOfferSearchQuery): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferListRadiusExtension(WorkerGetJobOfferListRequest(query))
            .map(jobOfferListExtendedPageConverter)
    }

    // Serves the cached job tree; if it is missing or stale, fetches it, caches it and reads it again.
    override fun getJobTreePageOrFetch(): Observable<Any> {
        // fromCallable defers loadJobTreePage until subscription, so the cache is read on each
        // subscribe. Any throwable from that read switches to the remote fetch, whether it comes
        // from an empty store, a failed cast or a stale flag.
        return Observable.fromCallable<Any> { loadJobTreePage() }
            .onErrorResumeNext { _: Throwable ->
                fetchJobTreeRemote().map {
                    // The converted value from the fetch is discarded and the page is read back
                    // from the store, so each emitted page has passed the emptiness and freshness
                    // checks. If this second read still throws, the error reaches the subscriber,
                    // because no further fallback follows.
                    loadJobTreePage()
                }
            }
    }

    // Kotlin's lazy creates the store on first access, once per repository instance, and
    // synchronizes initialization by default. Reading and fetching therefore share one store for
    // JobOfferDraroLixPageOutput.
    private val jobTreeCacheLazy: Lazy<ObjectStore> = lazy {
        objectStoreProvider.provide(JobOfferDraroLixPageOutput::class.java)
    }

    // Shorthand that forces the lazy store.
    private val jobTreeCache
        get() = jobTreeCacheLazy.value

    // Emptiness is checked before freshness. A missing entry throws "not found", and a present but
    // stale one throws "delay exceeded". Both exceptions are caught by the fallback in
    // getJobTreePageOrFetch.
    private fun loadJobTreePage(): JobOfferJobTreePage {
        val output = jobTreeCache.load() as JobOfferDraroLixPageOutput?
        val page = output?.let { jobOfferJobTreePageConverter.invoke(it) as JobOfferJobTreePage? }
            ?: throw IllegalStateException("JobOfferDraroLix singleton not found")

        // The conversion above has already run by the time this check rejects stale data.
        if (!networkSharedPreferences.isVerificationFresh) {
            throw IllegalStateException("JobOfferDraroLix cache delay exceeded")
        }
        return page
    }

    // The raw network output, not the converted page, is what gets stored, so loadJobTreePage
    // converts it again on each read.
    private fun fetchJobTreeRemote(): Observable<Any> {
        return serviceProvider.getService(JobOfferApi::class.java)
            .getJobOfferJobTree()
            .doOnNext {
                // Records the fetch time in epoch milliseconds in the same JobTreePreferences
                // whose isVerificationFresh flag loadJobTreePage checks. Both writes happen in
                // doOnNext, before the value is converted and emitted.
                networkSharedPreferences.lastJobTreeCcfVerification = System.currentTimeMillis()
                // load takes no key, so the store is read back as a single object for this output
                // class.
                jobTreeCache.save(it)
            }
            .map(jobOfferJobTreePageConverter)
    }
}
