/*
 * Passes a string parameter to the repository's static-data lookup, either directly or through the
 * untyped MarkerR invoke.
 */
package app.staticdata

import app.datasource.WelcomeRepository
import app.domain.params.MarkerR
import io.reactivex.rxjava3.core.Observable

class StaticDataAdapter(
        private val staticDataSource: WelcomeRepository
) : MarkerR {

    fun loadStaticData(param: String): Observable<*> = staticDataSource.getStaticData(param)

    /**
     * A null or non-String argument makes the cast throw.
     */
    override fun invoke(p1: Any?): Any = loadStaticData(p1 as String)
}
