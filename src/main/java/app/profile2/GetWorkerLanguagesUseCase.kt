package app.profile2

import app.core.rx.UseCase
import com.soldania.core.data.model.cv.language.WorkerLanguagePage
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's languages page (its info blocs and its sections of languages).
 */
interface GetWorkerLanguagesUseCase : UseCase<Unit, Observable<WorkerLanguagePage>>
