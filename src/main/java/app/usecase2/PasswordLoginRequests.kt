package app.usecase2

import app.core.rx.UseCase
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable

interface PasswordLoginRequests : UseCase<PasswordLoginRequests.PasswordLoginParams, Observable<User>> {

    data class PasswordLoginParams(val email : String, val password : String) {
        /**
         * Prints the email under the shared "Params" label, not the class name, with the password masked.
         */
        override fun toString() : String {
            return "Params(email=$email, password=***)"
        }
    }

}
