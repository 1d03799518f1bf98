/*
 * Declares a use case that takes a code and a flag marking email verification and yields an
 * Observable of Worker.
 */
package app.usecase2

import app.core.rx.UseCase
import com.soldania.core.data.model.worker.Worker
import io.reactivex.rxjava3.core.Observable

interface VerificationRequests : UseCase<VerificationRequests.VerificationCodeParams, Observable<Worker>> {

    data class VerificationCodeParams(val code: String, val isEmailVerification: Boolean) {
        override fun toString() : String {
            // Labels the output Params, not the class name.
            return "Params(code=$code, isEmailVerification=$isEmailVerification)"
        }
    }
}
