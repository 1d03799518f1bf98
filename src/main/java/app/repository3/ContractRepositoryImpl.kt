/*
 * Fetches the contract screens: the home page, the history, a filtered list and a tree view. Each
 * response is converted from its network output type to a domain page by its injected converter.
 * Every call looks up the API from the service provider when invoked and returns the converted
 * stream untyped.
 */
package app.repository3

import app.api.ContractApi
import app.domain.ContractHistoryRepository
import app.network.ApiServiceProvider
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.feature.network.service.request.contract.WorkerContractGetListRequest
import com.soldania.feature.network.service.request.contract.WorkerContractGetTreeListRequest
import com.soldania.core.data.model.contract.history.ContractHistoryPage
import com.soldania.core.data.model.contract.home.ContractPage
import com.soldania.core.data.model.contract.list.ContractListPage
import com.soldania.core.data.model.contract.tree.ContractTreeViewPage
import com.soldania.feature.network.data.model.contract.history.ContractHistoryPageOutput
import com.soldania.feature.network.data.model.contract.home.ContractPageOutput
import com.soldania.feature.network.data.model.contract.list.ContractListPageOutput
import com.soldania.feature.network.data.model.contract.tree.ContractTreeViewPageOutput
import format.LoggedMapper
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable

/**
 * Implements ContractHistoryRepository, yet it serves all four contract pages and not only the
 * history.
 */
class ContractRepositoryImpl @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val contractPageConverter: LoggedMapper<ContractPageOutput, ContractPage>,
    private val contractHistoryConverter: LoggedMapper<ContractHistoryPageOutput, ContractHistoryPage>,
    private val contractListPageConverter: LoggedMapper<ContractListPageOutput, ContractListPage>,
    private val contractTreeViewPageConverter: LoggedMapper<ContractTreeViewPageOutput, ContractTreeViewPage>
) : ContractHistoryRepository {

    /**
     * Each stream emits one converted page for every response the API emits.
     */
    override fun getContractPages(): Observable<*> = serviceProvider.getService(ContractApi::class.java).getContractPage().map(contractPageConverter)

    override fun getContractHistory(): Observable<*> = serviceProvider.getService(ContractApi::class.java).getContractHistory().map(contractHistoryConverter)

    /**
     * The type name and query of the action are copied straight into the list request, with no
     * checking here. Two actions with the same type and query therefore produce identical
     * requests.
     */
    override fun getContractListPages(action: ContractHistoryCellAction): Observable<*> = serviceProvider.getService(
        ContractApi::class.java).getContractList(WorkerContractGetListRequest(action.type.name, action.query)).map(contractListPageConverter)

    /**
     * The id is passed unchanged into the tree request, and each response is converted into a
     * tree-view page.
     */
    override fun getContractTreePages(id: Int): Observable<*> = serviceProvider.getService(
        ContractApi::class.java).getContractTreeList(WorkerContractGetTreeListRequest(id)).map(contractTreeViewPageConverter)
}
