package app.profile2

import app.core.rx.UseCase
import com.soldania.core.data.model.cv.degree.WorkerDegree
import io.reactivex.rxjava3.core.Observable

/**
 * Saves the worker's degrees: entries with an id are updated, the others added.
 */
interface SetDegreesUseCase : UseCase<List<WorkerDegree>, Observable<Unit>>
