package app.profile2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Deletes the worker's degree entries with the given ids.
 */
interface DeleteDegreesUseCase : UseCase<List<String>, Observable<Unit>>
