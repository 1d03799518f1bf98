package app.update

import app.data.SystemDataSource
import app.feature.scope.FeatureScopeFour
import io.reactivex.rxjava3.core.Observable

/** Fetches a single system value from [SystemDataSource]. */
internal class SystemDataFetcher(
    private val systemSource: SystemDataSource,
) : FeatureScopeFour {

    fun fetchSystemValue(key: Int): Observable<*> {
        return systemSource.fetchValue(key)
    }

    /**
     * The key is passed through unchanged. The result is typed Any, so callers cast it to the
     * element type they expect.
     */
    override fun invoke(p1: Int): Any {
        return fetchSystemValue(p1)
    }
}
