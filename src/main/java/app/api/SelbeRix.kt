/*
 * Declares two Retrofit POST endpoints for the worker's CV, each emitting only Unit, so callers
 * see success or an error and no CV data.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.service.request.resume.WorkerSetCvVerifiedRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SelbeRix {

    @CloudFunction
    @POST("functions/WorkerProfileCvGenerate")
    fun generateProfileCv(): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerSetCvVerified")
    fun setCvVerified(@Body request: WorkerSetCvVerifiedRequest): Observable<Unit>
}
