/*
 * Adapts DataSource3 to BaseMarker: load2 passes its string straight to the source's load and
 * returns that Observable.
 */
package app.source2

import io.reactivex.rxjava3.core.Observable
import app.data.source.DataSource3
import app.feature.base.BaseMarker

class SourceDelegate(
    private val source: DataSource3
) : BaseMarker<String, Observable<*>> {

    override fun load2(param: String): Observable<*> =
        this.source.load(param)

}
