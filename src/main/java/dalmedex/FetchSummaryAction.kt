package dalmedex

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Loads the worker's absence list page (FetchSummaryUseCase: DataSource2.getAbsenceList).
 */
interface FetchSummaryAction : UseCase<Unit, Observable<*>>
