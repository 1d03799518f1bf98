package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.service.request.user.WorkerPasswordCheckTokenRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordRequestResetRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordResetRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * Token checking is a separate call from the reset itself; each of the three takes its own request
 * type.
 */
interface WorkerPasswordApi {
    @CloudFunction
    @POST("functions/WorkerPasswordRequestReset")
    fun requestPasswordReset(@Body body: WorkerPasswordRequestResetRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerPasswordCheckToken")
    fun checkPasswordToken(@Body body: WorkerPasswordCheckTokenRequest): k_2<H_2>

    @CloudFunction
    @POST("functions/WorkerPasswordReset")
    fun resetPassword(@Body body: WorkerPasswordResetRequest): k_2<H_2>
}
