/*
 * Starts a fetch from the system data source and turns each emitted list into a single Unit.
 * Callers learn only that a load finished, not what it contained.
 */
package app.flows

import data.SystemDataSource
import feature.LoadData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class LoadDataUseCase(
    private val dataSource: SystemDataSource
) : LoadData {

    override fun invoke(param: Unit): Observable<Unit> {
        return dataSource.fetch("zBHOzMjLsBIopqNch4Q9bJksXNX65mSy")
            .switchMap(ListToUnitMapper)
    }

    /**
     * Ignores the list's contents; with switchMap, a newer list replaces the inner Observable of
     * the previous one.
     */
    private object ListToUnitMapper : Function<List<*>, ObservableSource<Unit>> {
        override fun apply(it: List<*>): ObservableSource<Unit> {
            return Observable.just(Unit)
        }

    }

}
