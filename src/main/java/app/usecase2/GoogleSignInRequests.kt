/*
 * Declares a use case that turns a context and a server client id into an Observable of User.
 */
package app.usecase2

import app.core.rx.UseCase
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable

interface GoogleSignInRequests : UseCase<GoogleSignInRequests.GoogleSignInParams, Observable<User>> {

    /**
     * Because context is typed Any, an object of any type compiles here.
     */
    data class GoogleSignInParams(val context : Any, val serverClientId : String) {
        override fun toString() : String {
            return "Params(context=$context, serverClientId=$serverClientId)"
        }
    }
}
