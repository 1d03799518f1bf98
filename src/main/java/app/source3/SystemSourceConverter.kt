package app.source3

import app.feature.scope.FeatureScopeThree
import io.reactivex.rxjava3.core.Observable
import systemsource.SystemDataSource

internal class SystemSourceConverter(
    private val systemSource: SystemDataSource
): FeatureScopeThree<Unit, Observable<*>> {

    /**
     * The Unit parameter is ignored; each call returns the source's observe() stream.
     */
    override fun invoke(param: Unit): Observable<*> {
        return systemSource.observe()
    }

}
