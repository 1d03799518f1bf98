package app.usecase2

import app.core.rx.UseCase

interface PasswordLoginRequests : UseCase {

    data class PasswordLoginParams(val email : String, val password : String) {
        /**
         * Prints both fields under the shared "Params" label, not the class name.
         */
        override fun toString() : String {
            return "Params(email=$email, password=$password)"
        }
    }

}
