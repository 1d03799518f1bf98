package domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's cash advance page (a CashAdvancePage); stream.mapping.StartMapper implements it.
 */
interface GetCashAdvancePageUseCase : UseCase<Unit, Observable<*>>
