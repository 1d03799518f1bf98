package app.repository3

import app.api.ContractApi
import app.domain.ContractHistoryRepository
import app.network.ApiServiceProvider
import com.soldania.core.data.model.contract.history.ContractHistoryCellAction
import com.soldania.feature.network.service.request.contract.WorkerContractGetListRequest
import com.soldania.feature.network.service.request.contract.WorkerContractGetTreeListRequest
import format.LoggedMapper
import io.reactivex.rxjava3.core.Observable

/**
 * Each method looks up ContractApi afresh and maps the response with its own converter.
 */
class ContractRepositoryImpl(
    private val serviceProvider: ApiServiceProvider,
    private val contractPageConverter: LoggedMapper,
    private val contractHistoryConverter: LoggedMapper,
    private val contractListPageConverter: LoggedMapper,
    private val contractTreeViewPageConverter: LoggedMapper
) : ContractHistoryRepository {

    override fun getContractPages(): Observable<*> = serviceProvider.getService(ContractApi::class.java).getContractPage().map(contractPageConverter)

    override fun getContractHistory(): Observable<*> = serviceProvider.getService(ContractApi::class.java).getContractHistory().map(contractHistoryConverter)

    /**
     * The request carries the action type's enum name and its query unchanged, so renaming an enum
     * constant changes what is sent.
     */
    override fun getContractListPages(action: ContractHistoryCellAction): Observable<*> = serviceProvider.getService(
        ContractApi::class.java).getContractList(WorkerContractGetListRequest(action.type.name, action.query)).map(contractListPageConverter)

    /**
     * The id is passed through as given, with no validation.
     */
    override fun getContractTreePages(id: Int): Observable<*> = serviceProvider.getService(
        ContractApi::class.java).getContractTreeList(WorkerContractGetTreeListRequest(id)).map(contractTreeViewPageConverter)
}
