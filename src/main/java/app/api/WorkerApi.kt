/*
 * Declares the Retrofit calls for a worker's account, all POSTs to functions/ paths marked
 * @CloudFunction. They cover creation and deletion, countries, preference forms, consents, locale
 * and modals, plus four nested interfaces for profile, location lookup, job alerts and face match.
 * The nested interfaces are separate services that Retrofit builds from their own classes: they do
 * not inherit WorkerApi's methods, and WorkerApi does not include theirs. Calls without parameters
 * send no body, while every other call serializes its single request object as the POST body. The
 * methods share no state.
 */
package app.api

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
import com.soldania.feature.network.data.model.worker.profile.preferences.form.WorkerPreferencesAnswerPickerPageOutput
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
import com.soldania.feature.network.service.request.worker.WorkerPreferencesAnswerPickerRequest
import com.soldania.feature.network.service.request.worker.WorkerPreferencesFormSetRequest
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchRequest
import com.soldania.feature.network.service.request.worker.WorkerSecurityFaceMatchUpdateRequest
import com.soldania.feature.network.service.request.worker.WorkerSetRqthRequest
import com.soldania.feature.network.service.request.worker.WorkerUnlinkFromAccountRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerApi {
    /**
     * createWorker returns SessionTokenOutput, as WorkerAuthApi.validateWorkerCode does, while
     * preCreateWorker returns its own WorkerPreCreateOutput.
     */
    @CloudFunction
    @POST("functions/WorkerCreate")
    fun createWorker(@Body body: WorkerCreateRequest): Observable<SessionTokenOutput>

    /**
     * Takes no arguments, so nothing in this call names which worker is deleted. softDeleteWorker
     * below has the same shape and posts to a different function.
     */
    @CloudFunction
    @POST("functions/WorkerDelete")
    fun deleteWorker(): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerSoftDelete")
    fun softDeleteWorker(): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerGetCountries")
    fun getWorkerCountries(): Observable<WorkerCountryListPageOutput>

    /**
     * Posts to the WorkerPreferencesMelnoZa function; only the method name, not the path, ties it
     * to the preferences answer picker.
     */
    @CloudFunction
    @POST("functions/WorkerPreferencesMelnoZa")
    fun getWorkerPreferencesAnswerPicker(@Body body: WorkerPreferencesAnswerPickerRequest): Observable<WorkerPreferencesAnswerPickerPageOutput>

    /**
     * Pairs with setWorkerPreferencesForm below. The set call returns Observable<Unit>, so it
     * gives back no form data.
     */
    @CloudFunction
    @POST("functions/WorkerPreferencesFormGet")
    fun getWorkerPreferencesForm(@Body body: WorkerPreferencesFormGetRequest): Observable<WorkerPreferencesFormOutput>

    @CloudFunction
    @POST("functions/WorkerPreferencesFormSet")
    fun setWorkerPreferencesForm(@Body body: WorkerPreferencesFormSetRequest): Observable<Unit>

    /**
     * Takes a request body and returns Unit, so the caller gets nothing back beyond completion or
     * error.
     */
    @CloudFunction
    @POST("functions/WorkerUnlinkFromAccount")
    fun unlinkWorkerFromAccount(@Body body: WorkerUnlinkFromAccountRequest): Observable<Unit>

    /**
     * Consent has three calls: getWorkerConsent reads, while setWorkerConsent and
     * setWorkerGdprConsent write through different functions and request types.
     */
    @CloudFunction
    @POST("functions/WorkerConsentSet")
    fun setWorkerConsent(@Body body: WorkerConsentSetRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerSetRqth")
    fun setWorkerRqth(@Body body: WorkerSetRqthRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerConsentGet")
    fun getWorkerConsent(@Body body: WorkerConsentGetRequest): Observable<WorkerConsentOutput>

    @CloudFunction
    @POST("functions/WorkerGDPRConsentSet")
    fun setWorkerGdprConsent(@Body body: WorkerGDPRConsentSetRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerPreCreate")
    fun preCreateWorker(@Body body: WorkerPreCreateRequest): Observable<WorkerPreCreateOutput>

    /**
     * The locale and modal writes return Unit; among these calls, only getWorkerModalShouldShow
     * returns data.
     */
    @CloudFunction
    @POST("functions/WorkerLocaleSet")
    fun setWorkerLocale(@Body body: WorkerLocaleSetRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerModalSet")
    fun setWorkerModal(@Body body: WorkerModalSetRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerModalShouldShow")
    fun getWorkerModalShouldShow(@Body body: WorkerModalShouldShowRequest): Observable<WorkerModalShouldShowOutput>

    /**
     * Holds only the profile read, which takes no body.
     */
    interface WorkerProfileApi {
        @CloudFunction
        @POST("functions/WorkerProfile")
        fun getWorkerProfile(): Observable<WorkerProfileOutput>
    }

    /**
     * Two lookups, each with its own request: autocomplete yields
     * WorkerAddressAutocompletePageOutput, and getWorkerLocationPlace yields
     * WorkerAddressPlaceOutput.
     */
    interface WorkerLocationApi {
        @CloudFunction
        @POST("functions/WorkerLocationAutocomplete")
        fun autocompleteWorkerLocation(@Body body: WorkerLocationAutocompleteRequest): Observable<WorkerAddressAutocompletePageOutput>

        @CloudFunction
        @POST("functions/WorkerLocationGetPlace")
        fun getWorkerLocationPlace(@Body body: WorkerLocationGetPlaceRequest): Observable<WorkerAddressPlaceOutput>
    }

    /**
     * Only the read takes no body; the three writes each send a request and return Observable<Unit>.
     */
    interface WorkerJobAlertApi {
        @CloudFunction
        @POST("functions/WorkerJobAlertUpdateStatus")
        fun updateWorkerJobAlertStatus(@Body body: WorkerJobAlertUpdateStatusRequest): Observable<Unit>

        @CloudFunction
        @POST("functions/WorkerJobAlertDelete")
        fun deleteWorkerJobAlert(@Body body: WorkerJobAlertDeleteRequest): Observable<Unit>

        @CloudFunction
        @POST("functions/WorkerJobAlertSet")
        fun setWorkerJobAlert(@Body body: WorkerJobAlertSetRequest): Observable<Unit>

        /**
         * Takes no parameters, so the client passes no filter when fetching the alerts.
         */
        @CloudFunction
        @POST("functions/WorkerJobAlertGet")
        fun getWorkerJobAlerts(): Observable<WorkerJobAlertPageOutput>
    }

    /**
     * The read and the update both send a request body; only the read returns data, as
     * FaceMatchPageOutput.
     */
    interface WorkerFaceMatchApi {
        @CloudFunction
        @POST("functions/WorkerSecurityFaceMatch")
        fun getWorkerFaceMatch(@Body body: WorkerSecurityFaceMatchRequest): Observable<FaceMatchPageOutput>

        /**
         * Returns Unit, so an update yields no new face-match data unless getWorkerFaceMatch is
         * called again.
         */
        @CloudFunction
        @POST("functions/WorkerSecurityFaceMatchUpdate")
        fun updateWorkerFaceMatch(@Body body: WorkerSecurityFaceMatchUpdateRequest): Observable<Unit>
    }
}
