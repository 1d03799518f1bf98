package app.cashadvance.usecase

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Asks for a cash advance of the given amount; stream.mapping.AppEventMapper implements it.
 */
interface RequestCashAdvanceUseCase : UseCase<Float, Observable<*>>
