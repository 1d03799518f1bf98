package app.cv.data

import com.soldania.core.data.model.cv.experience.WorkerExperience
import io.reactivex.rxjava3.core.Observable

/**
 * The worker's CV experiences on the server (ExperienceRepository): their page, the review page,
 * adding or updating, deleting, and the job-title suggestions.
 */
interface CvExperienceSource {
    fun fetchAllExperiences(filter: Boolean?): Observable<Any>

    fun fetchExperienceReviewPage(): Observable<Any>

    fun deleteExperiences(experiences: List<WorkerExperience>): Observable<out Any>

    fun fetchExperienceAutocomplete(query: String): Observable<Any>

    fun uploadExperiences(experiences: List<WorkerExperience>, skipGenerator: Boolean): Observable<Any>
}
