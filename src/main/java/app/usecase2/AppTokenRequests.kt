/*
 * Declares a use case that maps a token, an optional country and an optional review app id to an
 * Observable of Worker.
 */
package app.usecase2

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.Worker
import io.reactivex.rxjava3.core.Observable

interface AppTokenRequests : UseCase<AppTokenRequests.TokenParams, Observable<Worker>> {

    data class TokenParams(val token : String, val country : String?, val reviewAppId : String?)  {
        /**
         * Labels the output Params, not TokenParams.
         */
        override fun toString() : String {
            return "Params(token=$token, country=$country, reviewAppId=$reviewAppId)"
        }
    }
}
