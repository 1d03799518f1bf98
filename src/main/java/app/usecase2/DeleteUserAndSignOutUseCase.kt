package app.usecase2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Deletes the signed-up worker that is still being verified and signs out.
 */
interface DeleteUserAndSignOutUseCase : UseCase<Unit, Observable<*>>
