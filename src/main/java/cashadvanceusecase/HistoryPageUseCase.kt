package cashadvanceusecase

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's cash advance history (a CashAdvanceHistoryPage); stream.mapping.CompleteMapper
 * implements it.
 */
interface HistoryPageUseCase : UseCase<Unit, Observable<*>>
