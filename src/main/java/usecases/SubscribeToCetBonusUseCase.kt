package usecases

import app.core.rx.UseCase
import app.domain.ContractDataSource
import io.reactivex.rxjava3.core.Observable

/**
 * Sets whether the worker's end-of-year bonus is paid into the CET.
 */
class SubscribeToCetBonusUseCase(
    private val contractDataSource: ContractDataSource,
) : UseCase<Boolean, Observable<Unit>> {

    override fun invoke(param: Boolean): Observable<Unit> =
        contractDataSource.subscribeCetBonus(param).map { }
}
