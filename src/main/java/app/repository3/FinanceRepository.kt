package app.repository3

import app.domain.ContractDataSource
import app.api.FinanceApi
import app.api.WorkerCetApi
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeBonusRequest
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeRequest
import format.LoggedMapper
import wr.k_2

class FinanceRepository constructor(
    private val serviceProvider: ApiServiceProvider,
    private val financeHomePageConverter: LoggedMapper,
    private val cetPageConverter: LoggedMapper,
    private val cetOperationPageConverter: LoggedMapper
) : ContractDataSource {

    /**
     * Getters with no backing field, so each access asks serviceProvider again; this repository
     * never keeps an API instance of its own.
     */
    private val financeApi: FinanceApi get() = serviceProvider[FinanceApi::class.java]
    private val financeCetApi: WorkerCetApi get() = serviceProvider[WorkerCetApi::class.java]

    override fun getFinanceHomePage(): k_2<*> =
        financeApi.getFinanceHome().h0(financeHomePageConverter)

    override fun getCetPage(): k_2<*> = financeCetApi.getWorkerCetPage()
        .h0(cetPageConverter)

    /**
     * Unlike the page calls, this result is returned without going through a converter.
     */
    override fun getCetSubscriptionStatus(): k_2<*> = financeCetApi.requestWorkerCet()

    override fun getCetOperationPage(): k_2<*> {
        return financeCetApi.getWorkerCetOperationPage()
            .h0(cetOperationPageConverter)
    }

    /**
     * The flag goes into the request unchanged, so true and false both use this one endpoint.
     */
    override fun subscribeCet(subscribeCet: Boolean): k_2<*> {
        return financeCetApi.subscribeWorkerCet(
            WorkerCetSubscribeRequest(subscribeCet)
        )
    }

    override fun subscribeMeldeNia(subscribeMeldeNia: Boolean): k_2<*> {
        return financeCetApi.subscribeWorkerMeldeNia(
            WorkerCetSubscribeBonusRequest(subscribeMeldeNia)
        )
    }
}
