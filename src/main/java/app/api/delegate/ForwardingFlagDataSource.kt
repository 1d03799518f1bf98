/*
 * Implements ContractDataSource by passing every call to source and returning its Observable
 * unchanged, with no state or mapping of its own.
 */
package app.api.delegate

import datasource.ContractDataSource
import io.reactivex.rxjava3.core.Observable

class ForwardingFlagDataSource(
    private val source: ContractDataSource,
) : ContractDataSource {

    override fun getContractTypes(): Observable<List<ContractTypeEntry>> {
        return source.getContractTypes()
    }
    override fun getContractFlags(): Observable<List<ContractFlag>> {
        return source.getContractFlags()
    }
    /**
     * refresh is forwarded as given, and this class does not itself choose between fresh and
     * stored contracts.
     */
    override fun refreshContracts(refresh: Boolean): Observable<List<Contract>> {
        return source.refreshContracts(refresh)
    }
    override fun getContractSummary(): Observable<ContractSummary> {
        return source.getContractSummary()
    }
    override fun getContracts(): Observable<List<Contract>> {
        return source.getContracts()
    }
    /**
     * The result is typed with a nullable ContractFlag, as source declares it.
     */
    override fun setContractFlag(enabled: Boolean): Observable<ContractFlag?> {
        return source.setContractFlag(enabled)
    }
}
