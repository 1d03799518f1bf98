package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.SessionTokenOutput
import com.soldania.feature.network.data.model.worker.FaceMatchPageOutput
import com.soldania.feature.network.data.model.worker.WorkerAddressAutocompletePageOutput
import com.soldania.feature.network.data.model.worker.WorkerAddressPlaceOutput
import com.soldania.feature.network.data.model.worker.WorkerConsentOutput
import com.soldania.feature.network.data.model.worker.WorkerCountryListPageOutput
import com.soldania.feature.network.data.model.worker.WorkerModalShouldShowOutput
import com.soldania.feature.network.data.model.worker.WorkerPreCreateOutput
import com.soldania.feature.network.data.model.worker.WorkerProfileOutput
import com.soldania.feature.network.data.model.worker.jobalert.WorkerJobAlertPageOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesFormOutput
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesMelnoZaPageOutput
import com.soldania.feature.network.service.request.worker.WorkerConsentGetRequest
import com.soldania.feature.network.service.request.worker.WorkerConsentSetRequest
import com.soldania.feature.network.service.request.worker.WorkerCreateRequest
import com.soldania.feature.network.service.request.worker.WorkerGDPRConsentSetRequest
import com.soldania.feature.network.service.request.worker.WorkerJobAlertDeleteRequest
import com.soldania.feature.network.service.request.worker.WorkerJobAlertSetRequest
import com.soldania.feature.network.service.request.worker.WorkerJobAlertUpdateStatusRequest
import com.soldania.feature.network.service.request.worker.WorkerLocaleSetRequest
import com.soldania.feature.network.service.request.worker.WorkerLocationAutocompleteRequest
import com.soldania.feature.network.service.request.worker.WorkerLocationGetPlaceRequest
import com.soldania.feature.network.service.request.worker.WorkerModalSetRequest
import com.soldania.feature.network.service.request.worker.WorkerModalShouldShowRequest
import com.soldania.feature.network.service.request.worker.WorkerPreCreateRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormGetRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesMelnoZaRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormSetRequest
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchRequest
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchUpdateRequest
import com.soldania.feature.network.service.request.worker.WorkerSetRqthRequest
import com.soldania.feature.network.service.request.worker.WorkerUnlinkFromAccountRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * Cloud-function calls for the worker account; every path is relative, so it resolves under the
 * base URL.
 */
interface WorkerApi {
    /**
     * Creation answers with a SessionTokenOutput rather than a profile.
     */
    @CloudFunction
    @POST("functions/WorkerCreate")
    fun createWorker(@Body body: WorkerCreateRequest): k_2<SessionTokenOutput>

    /**
     * No body is sent; delete and soft delete differ only by function name.
     */
    @CloudFunction
    @POST("functions/WorkerDelete")
    fun deleteWorker(): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerSoftDelete")
    fun softDeleteWorker(): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerGetCountries")
    fun getWorkerCountries(): k_2<WorkerCountryListPageOutput>

    @CloudFunction
    @POST("functions/WorkerPreferencesMelnoZa")
    fun getWorkerPreferencesMelnoZa(@Body body: WorkerPreferencesMelnoZaRequest): k_2<WorkerPreferencesMelnoZaPageOutput>

    /**
     * Get and Set use distinct request types; the picker is a separate call again.
     */
    @CloudFunction
    @POST("functions/WorkerPreferencesFormGet")
    fun getWorkerPreferencesForm(@Body body: WorkerPreferencesFormGetRequest): k_2<WorkerPreferencesFormOutput>

    @CloudFunction
    @POST("functions/WorkerPreferencesFormSet")
    fun setWorkerPreferencesForm(@Body body: WorkerPreferencesFormSetRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerUnlinkFromAccount")
    fun unlinkWorkerFromAccount(@Body body: WorkerUnlinkFromAccountRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerConsentSet")
    fun setWorkerConsent(@Body body: WorkerConsentSetRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerSetRqth")
    fun setWorkerRqth(@Body body: WorkerSetRqthRequest): k_2<H_2>

    /**
     * Consent reads POST a body just like the writes do.
     */
    @CloudFunction
    @POST("functions/WorkerConsentGet")
    fun getWorkerConsent(@Body body: WorkerConsentGetRequest): k_2<WorkerConsentOutput>

    /**
     * GDPR consent has its own endpoint, distinct from setWorkerConsent.
     */
    @CloudFunction
    @POST("functions/WorkerGDPRConsentSet")
    fun setWorkerGdprConsent(@Body body: WorkerGDPRConsentSetRequest): k_2<H_2>

    /**
     * Pre-creation has its own output type, separate from createWorker's SessionTokenOutput.
     */
    @CloudFunction
    @POST("functions/WorkerPreCreate")
    fun preCreateWorker(@Body body: WorkerPreCreateRequest): k_2<WorkerPreCreateOutput>

    @CloudFunction
    @POST("functions/WorkerLocaleSet")
    fun setWorkerLocale(@Body body: WorkerLocaleSetRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerModalSet")
    fun setWorkerModal(@Body body: WorkerModalSetRequest): k_2<H_2>

    /**
     * Setting a modal and asking whether to show it are separate calls with separate requests.
     */
    @CloudFunction
    @POST("functions/WorkerModalShouldShow")
    fun getWorkerModalShouldShow(@Body body: WorkerModalShouldShowRequest): k_2<WorkerModalShouldShowOutput>

    /**
     * Nested interfaces do not inherit WorkerApi's methods; each must be created from Retrofit on
     * its own.
     */
    interface WorkerProfileApi {
        @CloudFunction
        @POST("functions/WorkerProfile")
        fun getWorkerProfile(): k_2<WorkerProfileOutput>
    }

    /**
     * Autocomplete and place lookup are separate calls, each with its own request.
     */
    interface WorkerLocationApi {
        @CloudFunction
        @POST("functions/WorkerLocationAutocomplete")
        fun autocompleteWorkerLocation(@Body body: WorkerLocationAutocompleteRequest): k_2<WorkerAddressAutocompletePageOutput>

        @CloudFunction
        @POST("functions/WorkerLocationGetPlace")
        fun getWorkerLocationPlace(@Body body: WorkerLocationGetPlaceRequest): k_2<WorkerAddressPlaceOutput>
    }

    /**
     * Only the read takes no body; the three writes each send a request and return k_2<H_2>.
     */
    interface WorkerJobAlertApi {
        @CloudFunction
        @POST("functions/WorkerJobAlertUpdateStatus")
        fun updateWorkerJobAlertStatus(@Body body: WorkerJobAlertUpdateStatusRequest): k_2<H_2>

        @CloudFunction
        @POST("functions/WorkerJobAlertDelete")
        fun deleteWorkerJobAlert(@Body body: WorkerJobAlertDeleteRequest): k_2<H_2>

        @CloudFunction
        @POST("functions/WorkerJobAlertSet")
        fun setWorkerJobAlert(@Body body: WorkerJobAlertSetRequest): k_2<H_2>

        @CloudFunction
        @POST("functions/WorkerJobAlertGet")
        fun getWorkerJobAlerts(): k_2<WorkerJobAlertPageOutput>
    }

    /**
     * Reading and updating face match use different request types.
     */
    interface WorkerFaceMatchApi {
        @CloudFunction
        @POST("functions/WorkerSecurityFaceMatch")
        fun getWorkerFaceMatch(@Body body: WorkerSecurityFaceMatchRequest): k_2<FaceMatchPageOutput>

        @CloudFunction
        @POST("functions/WorkerSecurityFaceMatchUpdate")
        fun updateWorkerFaceMatch(@Body body: WorkerSecurityFaceMatchUpdateRequest): k_2<H_2>
    }
}
