/*
 * Adapts the system data source to FeatureScopeFour. An Int parameter is used as the key for
 * getMobileVersion, and the resulting stream is returned.
 */
package app.update

import datasource.SystemDataSource
import app.feature.scope.FeatureScopeFour
import io.reactivex.rxjava3.core.Observable

/** Fetches a single system value from [SystemDataSource]. */
internal class SystemDataFetcher(
    private val systemSource: SystemDataSource,
) : FeatureScopeFour {

    fun fetchSystemValue(key: Int): Observable<*> {
        return systemSource.getMobileVersion(key)
    }

    override fun invoke(param: Any?): Any {
        // The parameter must be an Int. Null or any other type makes the cast throw.
        return fetchSystemValue(param as Int)
    }
}
