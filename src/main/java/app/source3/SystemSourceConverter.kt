package app.source3

import app.feature.scope.FeatureScopeThree
import io.reactivex.rxjava3.core.Observable
import datasource.SystemDataSource

internal class SystemSourceConverter(
    private val systemSource: SystemDataSource
): FeatureScopeThree {

    /**
     * The Unit parameter is ignored; each call returns the source's home badges stream.
     */
    override fun invoke(param: Any?): Observable<*> {
        return systemSource.getHomeBadges()
    }

}
