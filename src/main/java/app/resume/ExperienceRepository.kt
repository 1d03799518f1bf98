/*
 * Reads and writes the experience section of a CV through ExperienceApi. The converters are typed
 * LoggedMapper<Any, Any>, so the compiler checks no input or output types, and a mismatch only
 * shows at runtime as a stream error. Deletion emits the raw response, while saving converts the
 * returned list.
 */
package app.resume

import app.api.ExperienceApi
import app.cv.data.CvExperienceSource
import app.network.ApiServiceProvider
import com.soldania.core.data.model.cv.experience.WorkerExperience
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceDeleteRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAllRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceGetAutocompleteRequest
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceSetRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

class ExperienceRepository(
    private val serviceProvider: ApiServiceProvider,
    private val workerExperienceReviewPageConverter: LoggedMapper<Any, Any>,
    private val workerExperiencePageConverter: LoggedMapper<Any, Any>,
    private val workerExperienceListConverter: LoggedMapper<Any, Any>,
    private val jobTitleConverter: LoggedMapper<Any, Any>,
    private val jobTitleListConverter: LoggedMapper<Any, Any>
) : CvExperienceSource {

    /**
     * The nullable filter goes into the request unchanged, so null is sent as null and is not
     * turned into false.
     */
    override fun fetchAllExperiences(filter: Boolean?): Observable<Any> =
        serviceProvider
            .getService(ExperienceApi::class.java)
            .getAllExperiences(WorkerExperienceGetAllRequest(filter))
            .map(workerExperiencePageConverter)

    /**
     * The review page request takes no arguments.
     */
    override fun fetchExperienceReviewPage(): Observable<Any> =
        serviceProvider
            .getService(ExperienceApi::class.java)
            .getExperienceReviewPage()
            .map(workerExperienceReviewPageConverter)

    /**
     * Only the id of each experience is sent; an empty list sends an empty id list.
     */
    override fun deleteExperiences(experiences: List<WorkerExperience>): Observable<out Any> =
        serviceProvider
            .getService(ExperienceApi::class.java)
            .deleteExperience(
                WorkerExperienceDeleteRequest(ids = experiences.map { it.id })
            )

    /**
     * The response is converted with the list converter, not jobTitleConverter.
     */
    override fun fetchExperienceAutocomplete(query: String): Observable<Any> =
        serviceProvider
            .getService(ExperienceApi::class.java)
            .getExperienceAutocomplete(WorkerExperienceGetAutocompleteRequest(query))
            .map(jobTitleListConverter)

    /**
     * Each experience is converted with fromWorkerExperience in list order, and skipGenerator is
     * sent alongside the list. The response is mapped with the list converter rather than a page
     * converter.
     */
    override fun uploadExperiences(experiences: List<WorkerExperience>, skipGenerator: Boolean): Observable<Any> =
        serviceProvider
            .getService(ExperienceApi::class.java)
            .setExperience(
                WorkerExperienceSetRequest(
                    experiences = experiences.map { WorkerExperienceSetRequest.Experience.fromWorkerExperience(it) },
                    skipGenerator = skipGenerator
                )
            )
            .map(workerExperienceListConverter)
}
