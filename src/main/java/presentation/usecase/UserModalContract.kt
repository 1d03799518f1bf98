/*
 * Declares a use case that takes a modal flow and a modal type and yields an Observable.
 */
package presentation.usecase

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import io.reactivex.rxjava3.core.Observable

interface UserModalContract : UseCase<UserModalContract.ModalParams, Observable<*>> {
   data class ModalParams(val flow: UserModalFlow, val type: UserModalType)
}
