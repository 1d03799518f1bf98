/*
 * Declares Retrofit POST endpoints for a worker's job experience entries: autocomplete by request,
 * set, read all as a page, delete, and read the review page. Each call returns a cold RxJava 3
 * Observable, so the HTTP request goes out on subscription and a second subscription sends it
 * again.
 */
package app.api

import com.soldania.core.network.annotation.CloudFunction
import com.soldania.feature.network.data.model.cv.experience.JobTitleListOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceListOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperiencePageOutput
import com.soldania.feature.network.data.model.cv.experience.WorkerExperienceReviewExperiencePageOutput
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceDeleteRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAllRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceSetRequest
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST

interface ExperienceApi {

    @CloudFunction
    @POST("functions/WorkerExperienceGetAutocomplete")
    fun getExperienceAutocomplete(@Body request: WorkerExperienceGetAutocompleteRequest): Observable<JobTitleListOutput>

    /**
     * Unlike the other set calls in this package, this one returns WorkerExperienceListOutput
     * instead of Observable<Unit>.
     */
    @CloudFunction
    @POST("functions/WorkerExperienceSet")
    fun setExperience(@Body request: WorkerExperienceSetRequest): Observable<WorkerExperienceListOutput>

    @CloudFunction
    @POST("functions/WorkerExperienceGetAll")
    fun getAllExperiences(@Body request: WorkerExperienceGetAllRequest): Observable<WorkerExperiencePageOutput>

    /**
     * Emits Unit only, so no updated list comes back; a caller that shows entries needs
     * getAllExperiences afterwards.
     */
    @CloudFunction
    @POST("functions/WorkerExperienceDelete")
    fun deleteExperience(@Body request: WorkerExperienceDeleteRequest): Observable<Unit>

    /**
     * Sends no body; the server function name ends in GetAll, while the method and its output type
     * call it a review page.
     */
    @CloudFunction
    @POST("functions/WorkerExperienceReviewGetAll")
    fun getExperienceReviewPage(): Observable<WorkerExperienceReviewExperiencePageOutput>
}
