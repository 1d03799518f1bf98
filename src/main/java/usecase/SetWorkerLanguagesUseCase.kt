package usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.cv.language.WorkerLanguage
import io.reactivex.rxjava3.core.Observable

/**
 * Saves the given languages of the worker (a new entry has an empty id) on the server.
 */
interface SetWorkerLanguagesUseCase : UseCase<List<WorkerLanguage>, Observable<Unit>>
