/*
 * Declares a use case that takes a User, an auth type and an integer connexionType and yields an
 * Observable of Worker.
 */
package app.usecase2

import app.core.rx.UseCase
import com.soldania.core.data.model.User
import com.soldania.core.data.model.worker.Worker
import io.reactivex.rxjava3.core.Observable

interface UserLoginRequests : UseCase<UserLoginRequests.UserLoginParams, Observable<Worker>> {
    data class UserLoginParams(
        val user: User,
        val authType: String,
        val connexionType: Int,
    ){
        override fun toString() : String {
            // The user field appears as the User's own toString output.
            return "Params(user=$user, authType=$authType, connexionType=$connexionType)"
        }
    }
}
