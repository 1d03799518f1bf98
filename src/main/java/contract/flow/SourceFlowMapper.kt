/*
 * Adapts a ContractDataSource to FlowMapper: invoking it returns the source's fetch observable.
 */
package contract.flow

import app.usermodal2.FlowMapper
import common.ContractDataSource
import io.reactivex.rxjava3.core.Observable

class SourceFlowMapper(private val source: ContractDataSource) : FlowMapper {
    fun execute(
        param: Unit
    ): Observable<*> {
        return source.fetch()
    }

    /**
     * The argument is cast to Unit, so anything other than Unit throws.
     */
    override fun invoke(p1: Any?): Any {
        return execute(p1 as Unit)
    }
}
