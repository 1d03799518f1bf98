package domain

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's delay list page (FetchListUseCase: DataSource2.getDelayList).
 */
interface GetDelayListPageUseCase : UseCase<Unit, Observable<*>>
