/*
 * Declares the security-training Retrofit calls: fetch the training list and save an answer. Each
 * is a POST to a cloud function that returns an RxJava Observable.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingListPageOutput
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import com.soldania.feature.network.service.request.secutraining.WorkerSecurityTrainingAnswerSaveRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface SecurityTrainingApi {

    /**
     * Takes no body, so the list fetch has no request parameter to fill in.
     */
    @CloudFunction
    @POST("functions/WorkerAlriDorListGet")
    fun getSecurityTrainingList(): Observable<SecurityTrainingListPageOutput>

    /**
     * Saving an answer returns SecurityTrainingOutput rather than Observable<Unit>, so the caller gets
     * training data back.
     */
    @CloudFunction
    @POST("functions/WorkerAlriDorAnswerSave")
    fun saveSecurityTrainingAnswer(@Body request: WorkerSecurityTrainingAnswerSaveRequest): Observable<SecurityTrainingOutput>
}
