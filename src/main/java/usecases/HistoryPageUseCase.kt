package usecases

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's reimbursement history (a ReimbursementHistory); app.lookup.ReaderFunction
 * implements it.
 */
interface HistoryPageUseCase : UseCase<Unit, Observable<*>>
