/*
 * Exposes the system data source's stream as a parameterless feature call, returning it unchanged.
 */
package app.stream

import app.feature.scope.FeatureScopeTwo
import platform.SystemDataSource
import io.reactivex.rxjava3.core.Observable

class SourceStreamMapper(private val source: SystemDataSource) : FeatureScopeTwo<Unit, Observable<*>> {

    override fun invoke(param: Unit): Observable<*> {
        return source.stream()
    }
}
