/*
 * Declares a use case that takes Params, where flow may be null but type is required, and returns
 * an Observable of any element type.
 */
package app.usermodal2

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import io.reactivex.rxjava3.core.Observable

interface UserModalRouting : UseCase<UserModalRouting.Params, Observable<*>> {

    data class Params(
        val flow: UserModalFlow?,
        val type: UserModalType,
    )
}
