package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.secutraining.AlriDorListPageOutput
import com.soldania.feature.network.data.model.secutraining.AlriDorOutput
import com.soldania.feature.network.service.request.secutraining.WorkerAlriDorAnswerSaveRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface AlriDorApi {

    @CloudFunction
    @POST("functions/WorkerAlriDorListGet")
    fun getAlriDorList(): Observable<AlriDorListPageOutput>

    /**
     * Saving an answer returns AlriDorOutput rather than Observable<Unit>, so the caller gets
     * training data back.
     */
    @CloudFunction
    @POST("functions/WorkerAlriDorAnswerSave")
    fun saveAlriDorAnswer(@Body request: WorkerAlriDorAnswerSaveRequest): Observable<AlriDorOutput>
}
