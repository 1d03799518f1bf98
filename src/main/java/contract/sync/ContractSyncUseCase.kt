package contract.sync

import contractdata.ContractDataSource
import contractdomain.SyncContractsUseCase
import app.jalvevex.events.EventRelay
import events.notifyContractsSynced
import wr.k_2

class ContractSyncUseCase(
    private val dataSource: ContractDataSource,
    private val appEventStream: EventRelay
) : SyncContractsUseCase {

    public override fun invoke(useCache: Boolean): k_2<*> {
        // useCache goes to the data source unchanged, and the synced notification goes out on the
        // shared app event stream.
        return dataSource.fetchContracts(useCache).Q { appEventStream.notifyContractsSynced() }
    }
}
