/*
 * Declares the relevancy use-case contract: its parameter pairs a job offer id with an experience
 * order, and callers get an Observable of Unit.
 */
package lanvera

import app.core.rx.UseCase
import com.soldania.core.data.model.mission.job.WorkerApplicationRelevancyExperiencePage
import io.reactivex.rxjava3.core.Observable

interface RelevancyRequest : UseCase<RelevancyRequest.RelevancyParams, Observable<Unit>> {
    data class RelevancyParams(
        val jobOfferId: String,
        val order: WorkerApplicationRelevancyExperiencePage.RelevancyExperienceOrder
    )
}
