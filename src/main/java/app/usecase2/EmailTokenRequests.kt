/*
 * Declares a use case that takes an email and a token and returns an Observable of unspecified
 * element type.
 */
package app.usecase2

import app.core.rx.UseCase
import io.reactivex.rxjava3.core.Observable

interface EmailTokenRequests : UseCase<EmailTokenRequests.EmailTokenParams, Observable<*>> {
    data class EmailTokenParams(val email : String, val token : String) {
        override fun toString() : String {
            return "Params(email=$email, token=$token)"
        }
    }

}
