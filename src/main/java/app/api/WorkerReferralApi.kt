/*
 * Declares Retrofit POST endpoints for referrals: getReferral sends no body and emits a UI model,
 * while validateReferral sends a request object and emits Unit on success.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.ui.UiReferralOutput
import com.soldania.feature.network.service.request.referral.WorkerReferralValidationRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerReferralApi {

    @CloudFunction
    @POST("functions/WorkerReferralGet")
    fun getReferral(): Observable<UiReferralOutput>

    @CloudFunction
    @POST("functions/WorkerReferralValidation")
    fun validateReferral(@Body request: WorkerReferralValidationRequest): Observable<Unit>

}
