package app.worker.tracking

import Wr.H_2
import com.soldania.feature.analytics.feature.AuthTracker
import datasource.WorkerDataSource
import wr.k_2
import app.functional.e_2

internal class WorkerSourceTracker(
    private val workerSource: WorkerDataSource,
    private val signUpTracker: AuthTracker.DeduplicationSignUpTracker
) : (Any) -> k_2<H_2> {
    fun trackWorkerSource(param: String): k_2<H_2> {
        // Matching ignores case, so "par" and "Par" also count as social auth.
        val isSocialAuth = param.equals("PAR", ignoreCase = true)
        // The source is tracked through doOnNext, only after saveSource emits.
        return workerSource.saveSource(param)
            .doOnNext(e_2 { signUpTracker.trackSource(isSocialAuth) })
    }

    override fun invoke(param: Any): k_2<H_2> {
        // A non-String argument throws ClassCastException.
        return trackWorkerSource(param as String)
    }
}
