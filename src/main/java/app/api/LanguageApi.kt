/*
 * Declares Retrofit POST endpoints for a worker's languages; only getLanguageAutocomplete and
 * getAllLanguages return data, and both send no request body.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.language.LanguageAutocompleteListOutput
import com.soldania.feature.network.data.model.cv.language.WorkerLanguagePageOutput
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageDeleteRequest
import com.soldania.feature.network.service.request.resume.language.WorkerLanguageSetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface LanguageApi {

    /**
     * This delete and setLanguage below emit Unit, so the caller reloads with getAllLanguages to
     * show the change.
     */
    @CloudFunction
    @POST("functions/WorkerLanguageDelete")
    fun deleteLanguage(@Body request: WorkerLanguageDeleteRequest): Observable<Unit>

    @CloudFunction
    @POST("functions/WorkerLanguageGetAutocomplete")
    fun getLanguageAutocomplete(): Observable<LanguageAutocompleteListOutput>

    @CloudFunction
    @POST("functions/WorkerLanguageSet")
    fun setLanguage(@Body request: WorkerLanguageSetRequest): Observable<Unit>

    /**
     * Unlike getAllExperiences, this page request takes no request object, so no paging or filter
     * input is sent.
     */
    @CloudFunction
    @POST("functions/WorkerLanguageGetAll")
    fun getAllLanguages(): Observable<WorkerLanguagePageOutput>
}
