package usecase

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's reimbursements home (a ReimbursementPage); app.lookup.LoaderFunction implements it.
 */
interface GetReimbursementPageUseCase : UseCase<Unit, Observable<*>>
