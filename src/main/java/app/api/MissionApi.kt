/*
 * Declares the Retrofit endpoints for missions. The outer interface holds the home and own-mission
 * pages, and nested interfaces hold instructions, job offers, mission detail and pre-application
 * certificate checklists. Each method posts its nullable request object as the body of one call
 * under functions/, then decodes the reply into the listed type or discards it for Unit. The
 * nested interfaces are independent services, each built from its own class reference. Four job
 * offer calls share WorkerGetJobOfferListRequest, so one filled request can drive the list, its
 * count, the search suggestions and the radius extension call.
 */
package app.api

import android.annotation.SuppressLint
import io.reactivex.rxjava3.core.Observable
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.mission.MissionHomePageOutput
import com.soldania.feature.network.data.model.mission.WorkerMyMissionPageOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDetailPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferFilterPageOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferIdFromPublicLinkOutput
import com.soldania.feature.network.data.model.mission.job.JobOfferDraroLixPageOutput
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
import retrofit2.http.Body
import retrofit2.http.POST

interface MissionApi {

    /**
     * Body-less POST, so Retrofit sends a zero-length request body.
     */
    @CloudFunction
    @POST("functions/WorkerMissionHomeGet")
    fun getMissionHome(): Observable<MissionHomePageOutput>

    /**
     * Decodes into the same WorkerMyMissionPageOutput as getMyMissionHistory, so code that
     * consumes one page can consume the other.
     */
    @CloudFunction
    @POST("functions/WorkerGetMyMission")
    fun getMyMission(): Observable<WorkerMyMissionPageOutput>

    /**
     * Posts to a different remote function than getMyMission but returns the same output type.
     * Trace it by its path string.
     */
    @CloudFunction
    @POST("functions/WorkerGetMyLorleDex")
    fun getMyMissionHistory(): Observable<WorkerMyMissionPageOutput>

    /**
     * A separate Retrofit service, not reachable through a MissionApi instance.
     */
    interface InstructionApi {
        // Completes on a successful HTTP status, with the body discarded. Passing null fails at
        // request build time instead of posting.
        @CloudFunction
        @POST("functions/InstructionWorkerRead")
        fun readInstruction(@Body data: InstructionWorkerReadRequest?): Observable<Unit>

        // Independent of readInstruction. Nothing here makes one call wait for the other, so any
        // needed order must be kept by callers.
        @CloudFunction
        @POST("functions/InstructionWorkerAcknowledge")
        fun acknowledgeInstruction(@Body data: InstructionWorkerAcknowledgeRequest?): Observable<Unit>
    }

    /**
     * A separate service for job offers and applications. Most calls take a nullable request that
     * Retrofit rejects if null.
     */
    interface JobOfferApi {
        /**
         * The method name and the remote function name differ, so search by the path string.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferDraroLix")
        fun getJobOfferJobTree(): Observable<JobOfferDraroLixPageOutput>

        /**
         * Fetches one application's detail page for the given request.
         */
        @CloudFunction
        @POST("functions/WorkerGetEvsaViaDetail")
        fun getJobApplicationDetail(@Body data: WorkerGetJobApplicationDetailRequest?): Observable<JobApplicationDetailPageOutput>

        /**
         * Each subscription sends a new POST, so a retry operator or a second subscriber sends the
         * application again.
         */
        @CloudFunction
        @POST("functions/WorkerApplyJobOffer")
        fun applyJobOffer(@Body data: WorkerApplyJobOfferRequest?): Observable<Unit>

        @CloudFunction
        @POST("functions/WorkerGetJobOfferListRadiusExtension")
        @SuppressLint("CloudFunctionIssue")
        fun getJobOfferListRadiusExtension(@Body data: WorkerGetJobOfferListRequest?): Observable<JobOfferListExtendedPageOutput>

        /**
         * Takes no input and returns the stored search history page.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferSearchHistory")
        fun getJobOfferSearchHistory(): Observable<JobOfferSearchHistoryPageOutput>

        /**
         * The base list call. The same request object also fits getJobOfferListCount,
         * getJobOfferSearchSuggestions and getJobOfferListRadiusExtension.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferList")
        fun getJobOfferList(@Body data: WorkerGetJobOfferListRequest?): Observable<JobOfferListPageOutput>

        /**
         * Under the standard adapter, the Observable emits a single decoded value and then
         * completes.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferIdFromPublicLink")
        fun getJobOfferIdFromPublicLink(@Body data: WorkerGetJobOfferIdFromPublicLinkRequest?): Observable<JobOfferIdFromPublicLinkOutput>

        /**
         * Body-less call returning the worker's application list page.
         */
        @CloudFunction
        @POST("functions/WorkerGetEvsaVia")
        fun getJobApplication(): Observable<JobOfferListApplicationPageOutput>

        /**
         * Reads the location relevancy that setRelevancyLocation writes through a different
         * function and request type.
         */
        @CloudFunction
        @POST("functions/WorkerApplicationRelevancyLocationGet")
        fun getRelevancyLocation(@Body data: WorkerApplicationRelevancyLocationGetRequest?): Observable<WorkerApplicationRelevancyLocationOutput>

        /**
         * Uses its own public request type, not WorkerGetJobOfferListRequest, so the list filters
         * cannot be passed here directly.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferListPublic")
        fun getJobOfferListPublic(@Body data: WorkerGetJobOfferListPublicRequest?): Observable<JobOfferListPublicPageOutput>

        /**
         * A Unit write: only success or failure reaches the subscriber.
         */
        @CloudFunction
        @POST("functions/WorkerApplicationRelevancyExperienceSet")
        fun setRelevancyExperience(@Body data: WorkerApplicationRelevancyExperienceSetRequest?): Observable<Unit>

        /**
         * Like the radius extension call, it reuses the list request and carries the same lint
         * suppression for this method alone.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferListSearchSuggestions")
        @SuppressLint("CloudFunctionIssue")
        fun getJobOfferSearchSuggestions(@Body data: WorkerGetJobOfferListRequest?): Observable<JobOfferSuggestionPageOutput>

        /**
         * Takes no request, unlike getJobOfferSearchSuggestions, and decodes into a different
         * output type.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobSuggestions")
        fun getJobSuggestions(): Observable<JobSuggestionPageOutput>

        /**
         * A Unit write. Resubscribing posts the location again.
         */
        @CloudFunction
        @POST("functions/WorkerApplicationRelevancyLocationSet")
        fun setRelevancyLocation(@Body data: WorkerApplicationRelevancyLocationSetRequest?): Observable<Unit>

        /**
         * The experience read pairs with setRelevancyExperience but has its own request and page
         * output types.
         */
        @CloudFunction
        @POST("functions/WorkerApplicationRelevancyExperienceGet")
        fun getRelevancyExperience(@Body data: WorkerApplicationRelevancyExperienceGetRequest?): Observable<WorkerApplicationRelevancyExperiencePageOutput>

        /**
         * Fetches one job offer's detail page. A null request errors before sending.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferDetail")
        fun getJobOfferDetail(@Body data: WorkerGetJobOfferDetailRequest?): Observable<JobOfferDetailPageOutput>

        /**
         * Returns the filter page for the given request.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferFilter")
        fun getJobOfferFilter(@Body data: WorkerGetJobOfferFilterRequest?): Observable<JobOfferFilterPageOutput>

        /**
         * A Unit result: the reply body is discarded, and repeated subscriptions repeat the cancel
         * request.
         */
        @CloudFunction
        @POST("functions/WorkerCancelJobOffer")
        fun cancelJobOffer(@Body data: WorkerCancelJobOfferRequest?): Observable<Unit>

        /**
         * The count shares the list request, so counts and lists built from one request object use
         * the same filters. The lint suppression applies to this method alone.
         */
        @CloudFunction
        @POST("functions/WorkerGetJobOfferListCount")
        @SuppressLint("CloudFunctionIssue")
        fun getJobOfferListCount(@Body data: WorkerGetJobOfferListRequest?): Observable<JobOfferListCountOutput>
    }

    /**
     * A single-method service for the mission detail page.
     */
    interface MissionDetailApi {
        @CloudFunction
        @POST("functions/WorkerMissionDetailPageGet")
        fun getMissionDetailPage(@Body data: WorkerMissionDetailPageGetRequest?): Observable<MissionDetailPageOutput>
    }

    /**
     * A separate service for pre-application certificate checklists.
     */
    interface PreApplicationCheckListApi {
        /**
         * Unlike most writes here, it returns a page output rather than Unit, so the reply is
         * decoded and handed to the caller.
         */
        @CloudFunction
        @POST("functions/MissionPreApplicationCheckListCertificateAdd")
        fun addCheckListCertificate(@Body data: MissionPreApplicationCheckListCertificateAddRequest?): Observable<MissionPreApplicationCheckListCertificateAddPageOutput>

        /**
         * Reads the checklist page described by the request.
         */
        @CloudFunction
        @POST("functions/MissionPreApplicationCheckListCertificate")
        fun getCheckListCertificate(@Body data: MissionPreApplicationCheckListCertificateRequest?): Observable<MissionPreApplicationCheckListCertificatePageOutput>
    }
}
