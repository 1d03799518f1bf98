/*
 * Wraps the data source's contract fetch so that the app-wide contracts-synced notification is
 * sent when the fetch completes or fails; disposing of it earlier sends nothing.
 */
package contract.sync

import contractdata.ContractDataSource
import contractdomain.SyncContractsUseCase
import app.jalvevex.events.EventRelay
import events.notifyContractsSynced
import io.reactivex.rxjava3.core.Observable

class ContractSyncUseCase(
    private val dataSource: ContractDataSource,
    private val appEventStream: EventRelay
) : SyncContractsUseCase {

    public override fun invoke(useCache: Boolean): Observable<*> {
        return dataSource.fetchContracts(useCache).doOnTerminate { appEventStream.notifyContractsSynced() }
    }
}
