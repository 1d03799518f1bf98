package datasource

import io.reactivex.rxjava3.core.Observable

/** The worker's resume on the server. */
fun interface WorkerResumeDataSource {
    /** Has the server make the worker's resume again from the profile as it now is. */
    fun refreshResume(): Observable<Unit>
}
