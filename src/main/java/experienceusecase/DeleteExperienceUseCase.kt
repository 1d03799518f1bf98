package experienceusecase

import app.api.ExperienceApi
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.resume.experience.WorkerExperienceDeleteRequest
import io.reactivex.rxjava3.core.Observable

/** Deletes the worker's experiences of the given ids on the server. */
class DeleteExperienceUseCase(private val serviceProvider: ApiServiceProvider) {
    operator fun invoke(ids: List<String>): Observable<Unit> =
        serviceProvider.getService(ExperienceApi::class.java).deleteExperience(WorkerExperienceDeleteRequest(ids))
}
