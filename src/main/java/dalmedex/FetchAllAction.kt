package dalmedex

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's missions on which an absence or a delay can be declared (FetchAllUseCase:
 * DataSource2.getAbsenceLateMissions).
 */
interface FetchAllAction : UseCase<Unit, Observable<*>>
