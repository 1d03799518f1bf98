/*
 * Declares Retrofit POST endpoints for a worker's degrees: delete and set emit only Unit on
 * success, and autocomplete emits a typed list.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.degree.DegreeAutocompleteListOutput
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeDeleteRequest
import com.soldania.feature.network.service.request.resume.degree.WorkerDegreeSetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface DegreeApi {

    @CloudFunction
    @POST("functions/WorkerDegreeDelete")
    fun deleteDegree(@Body request: WorkerDegreeDeleteRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerDegreeGetAutocomplete")
    fun getDegreeAutocomplete(): Observable<DegreeAutocompleteListOutput>

    @CloudFunction
    @POST("functions/WorkerDegreeSet")
    fun setDegree(@Body request: WorkerDegreeSetRequest): Observable<Unit>
}
