/*
 * Use-case contract taking an experience list and a skipGenerator flag and producing an Observable
 * of WorkerExperienceList.
 */
package app.profile2

import app.core.rx.UseCase
import com.soldania.core.data.model.cv.experience.WorkerExperienceList
import io.reactivex.rxjava3.core.Observable

interface ExperienceContract : UseCase<ExperienceContract.Params, Observable<WorkerExperienceList>> {

    data class Params(val experienceList: List<Any>, val skipGenerator: Boolean)
}
