/*
 * Declares the three Retrofit calls of a password reset: requesting it, checking a token, and
 * setting the new password. Each is a POST with its own request type and returns Unit.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.service.request.user.WorkerPasswordCheckTokenRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordRequestResetRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordResetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerPasswordApi {
    @CloudFunction
    @POST("functions/WorkerPasswordRequestReset")
    fun requestPasswordReset(@Body body: WorkerPasswordRequestResetRequest): Observable<Unit>

    /**
     * The only result is completion or error; no token details come back.
     */
    @CloudFunction
    @POST("functions/WorkerPasswordCheckToken")
    fun checkPasswordToken(@Body body: WorkerPasswordCheckTokenRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerPasswordReset")
    fun resetPassword(@Body body: WorkerPasswordResetRequest): Observable<Unit>
}
