/*
 * Declares the Retrofit calls for code-based sign-in: checking whether a code can be generated,
 * generating one, validating it for a session token, and routing sign-in. All four are POSTs to
 * functions/ paths.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.SessionTokenOutput
import com.soldania.feature.network.data.model.auth.SignInRouterOutput
import com.soldania.feature.network.data.model.auth.WorkerCodeCanGenerateOutput
import com.soldania.feature.network.service.request.auth.WorkerCodeValidationRequest
import com.soldania.feature.network.service.request.auth.WorkerSignRouterRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface WorkerAuthApi {
    @CloudFunction
    @POST("functions/WorkerCodeCanGenerate")
    fun getWorkerCodeCanGenerate(): Observable<WorkerCodeCanGenerateOutput>

    /**
     * Takes no body and returns Unit. getWorkerCodeCanGenerate is the matching check, and
     * validateWorkerCode turns the code into a SessionTokenOutput.
     */
    @CloudFunction
    @POST("functions/WorkerCodeGenerate")
    fun generateWorkerCode(): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerCodeValidation")
    fun validateWorkerCode(@Body body: WorkerCodeValidationRequest): Observable<SessionTokenOutput>

    @CloudFunction
    @POST("functions/WorkerSignRouter")
    fun signInRouter(@Body body: WorkerSignRouterRequest): Observable<SignInRouterOutput>
}
