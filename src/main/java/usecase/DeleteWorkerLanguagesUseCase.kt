package usecase

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Deletes the worker's language entries of the given ids on the server.
 */
interface DeleteWorkerLanguagesUseCase : UseCase<List<String>, Observable<Unit>>
