package app.usecase2

import app.core.rx.UseCase

interface GoogleSignInRequests : UseCase {

    data class GoogleSignInParams(val context : Any, val serverClientId : String) {
        /**
         * context is typed Any, so its own toString decides what appears here.
         */
        override fun toString() : String {
            return "Params(context=$context, serverClientId=$serverClientId)"
        }
    }
}
