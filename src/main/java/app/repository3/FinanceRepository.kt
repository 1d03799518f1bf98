/*
 * Fetches finance home and CET data through remote API interfaces that the injected provider
 * supplies. Each page request calls its API, which returns an Observable, and then maps the
 * response through a matching converter into a core model. The subscription status and the two
 * subscribe calls skip conversion and pass the API's response straight back.
 */
package app.repository3

import app.domain.ContractDataSource
import app.api.FinanceApi
import app.api.WorkerCetApi
import app.network.ApiServiceProvider
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeBonusRequest
import com.soldania.feature.network.service.request.finance.WorkerCetSubscribeRequest
import com.soldania.core.data.model.finance.cet.CetOperationPage
import com.soldania.core.data.model.finance.cet.CetPage
import com.soldania.core.data.model.finance.home.FinanceHomePage
import com.soldania.feature.network.data.model.finance.cet.CetOperationPageOutput
import com.soldania.feature.network.data.model.finance.cet.CetPageOutput
import com.soldania.feature.network.data.model.finance.home.FinanceHomePageOutput
import format.LoggedMapper
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable

class FinanceRepository @Inject constructor(
    private val serviceProvider: ApiServiceProvider,
    private val financeHomePageConverter: LoggedMapper<FinanceHomePageOutput, FinanceHomePage>,
    private val cetPageConverter: LoggedMapper<CetPageOutput, CetPage>,
    private val cetOperationPageConverter: LoggedMapper<CetOperationPageOutput, CetOperationPage>
) : ContractDataSource {

    /**
     * The custom getter calls getService on every access, so each repository call looks up the
     * service again instead of keeping one instance.
     */
    private val financeApi: FinanceApi get() = serviceProvider.getService(FinanceApi::class.java)
    private val financeCetApi: WorkerCetApi get() = serviceProvider.getService(WorkerCetApi::class.java)

    /**
     * The star-projected return type hides the FinanceHomePage element type, so callers must cast
     * what they receive.
     */
    override fun getFinanceHomePage(): Observable<*> =
        financeApi.getFinanceHome().map(financeHomePageConverter)

    override fun getCetPage(): Observable<*> = financeCetApi.getWorkerCetPage()
        .map(cetPageConverter)

    /**
     * No converter is applied here, so callers get the raw response type.
     */
    override fun getCetSubscriptionStatus(): Observable<*> = financeCetApi.requestWorkerCet()

    override fun getCetOperationPage(): Observable<*> {
        return financeCetApi.getWorkerCetOperationPage()
            .map(cetOperationPageConverter)
    }

    /**
     * The flag is wrapped in a request body, and the response is returned unconverted.
     */
    override fun subscribeCet(subscribeCet: Boolean): Observable<*> {
        return financeCetApi.subscribeWorkerCet(
            WorkerCetSubscribeRequest(subscribeCet)
        )
    }

    override fun subscribeCetBonus(subscribeCetBonus: Boolean): Observable<*> {
        return financeCetApi.subscribeWorkerCetBonus(
            WorkerCetSubscribeBonusRequest(subscribeCetBonus)
        )
    }
}
