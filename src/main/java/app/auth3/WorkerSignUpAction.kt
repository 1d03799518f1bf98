package app.auth3

import app.data.WorkerDataSource
import app.usecase2.SignUpParams
import app.usecase2.SignUpUseCase
import io.reactivex.rxjava3.core.Observable

/**
 * Emits whatever String createAccount returns. There is no user refresh, tracking or sign-out on
 * failure here, unlike SignUpAction.
 */
class WorkerSignUpAction(
    // Data repositories
    private val workerRepository: WorkerDataSource,
) : SignUpUseCase {
    override operator fun invoke(param: SignUpParams): Observable<String> = signUp(param)

    /**
     * All sign-up fields are forwarded unchanged; authType is not used.
     */
    fun signUp(param: SignUpParams) = workerRepository.createAccount(
        firstname = param.firstname,
        lastname = param.lastname,
        mail = param.email,
        phone = param.phone,
        password = param.password,
        cet = param.cet,
        jobReferenceConsent = param.jobReferenceConsent,
    )
}
