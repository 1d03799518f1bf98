package app.api

import Wr.H_2
import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.SessionTokenOutput
import com.soldania.feature.network.data.model.auth.SignInRouterOutput
import com.soldania.feature.network.data.model.auth.WorkerCodeCanGenerateOutput
import com.soldania.feature.network.service.request.auth.WorkerCodeValidationRequest
import com.soldania.feature.network.service.request.auth.WorkerSignRouterRequest
import retrofit2.http.Body
import retrofit2.http.POST
import wr.k_2

/**
 * Only validation and the sign-in router take a body; code generation and its check send none.
 */
interface WorkerAuthApi {
    @CloudFunction
    @POST("functions/WorkerCodeCanGenerate")
    fun getWorkerCodeCanGenerate(): k_2<WorkerCodeCanGenerateOutput>

    @CloudFunction
    @POST("functions/WorkerCodeGenerate")
    fun generateWorkerCode(): k_2<H_2>

    /**
     * Validation returns SessionTokenOutput, the same type createWorker returns.
     */
    @CloudFunction
    @POST("functions/WorkerCodeValidation")
    fun validateWorkerCode(@Body body: WorkerCodeValidationRequest): k_2<SessionTokenOutput>

    @CloudFunction
    @POST("functions/WorkerSignRouter")
    fun signInRouter(@Body body: WorkerSignRouterRequest): k_2<SignInRouterOutput>
}
