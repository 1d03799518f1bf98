/*
 * Saves a worker source string through the data source and, on each emission of the save, tells
 * the sign-up tracker whether the source equals "PAR" ignoring case ("par" counts). When used as a
 * function, invoke casts its argument to String and throws ClassCastException for any other type.
 */
package app.worker.tracking

import com.soldania.feature.analytics.feature.AuthTracker
import datasource.WorkerDataSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

internal class WorkerSourceTracker(
    private val workerSource: WorkerDataSource,
    private val signUpTracker: AuthTracker.DeduplicationSignUpTracker
) : (Any) -> Observable<Unit> {
    fun trackWorkerSource(param: String): Observable<Unit> {
        val isSocialAuth = param.equals("PAR", ignoreCase = true)
        return workerSource.saveSource(param)
            .doOnNext(Consumer { signUpTracker.trackSource(isSocialAuth) })
    }

    override fun invoke(param: Any): Observable<Unit> {
        return trackWorkerSource(param as String)
    }
}
