package app.usermodal2

import app.core.rx.UseCase
import app.domain.ContractDataSource
import io.reactivex.rxjava3.core.Observable

/** Loads the worker's CET operations (a CetOperationPage). */
interface GetCetOperationPageUseCase : UseCase<Unit, Observable<*>>

/** Reads the page from the finance repository. */
class GetCetOperationPageFromSource(private val source: ContractDataSource) : GetCetOperationPageUseCase {
    override fun invoke(param: Unit): Observable<*> = source.getCetOperationPage()
}
