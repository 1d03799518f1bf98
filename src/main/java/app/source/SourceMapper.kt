/*
 * Adapts ContractDataSource to a SourceFunction: each call ignores its Unit argument and returns
 * source.observe().
 */
package app.source

import app.data.ContractDataSource
import app.usermodal2.SourceFunction
import io.reactivex.rxjava3.core.Observable

class SourceMapper(private val source: ContractDataSource) : SourceFunction<Unit, Observable<Any?>> {

    override fun invoke(p: Unit): Observable<Any?> {
        return source.observe()
    }

}
