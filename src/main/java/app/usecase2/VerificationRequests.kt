package app.usecase2

import app.core.rx.UseCase

interface VerificationRequests: UseCase {

    /**
     * One class covers both email and non-email codes, told apart by isEmailVerification.
     */
    data class VerificationCodeParams(val code: String, val isEmailVerification: Boolean) {
        override fun toString() : String {
            return "Params(code=$code, isEmailVerification=$isEmailVerification)"
        }
    }
}
