package finance

import app.core.rx.UseCase
import app.domain.ContractDataSource
import io.reactivex.rxjava3.core.Observable

/** Asks for a withdrawal of the worker's CET balance (the server's WorkerCetRequest). */
class RequestCetWithdrawUseCase(private val source: ContractDataSource) : UseCase<Unit, Observable<*>> {
    override fun invoke(param: Unit): Observable<*> = source.getCetSubscriptionStatus()
}
