package app.auth3

import datasource.WorkerDataSource
import app.usecase2.SignUpParams
import app.usecase2.CryptoProvider
import com.soldania.core.data.model.worker.WorkerPreCreate
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable

/**
 * Emits the server's pre-create check of the sign-up form (WorkerPreCreate). Nothing is created,
 * tracked or signed out here, unlike SignUpAction.
 */
class WorkerSignUpAction @Inject constructor(
    // Data repositories
    private val workerRepository: WorkerDataSource,
) : CryptoProvider {
    override operator fun invoke(param: SignUpParams): Observable<WorkerPreCreate> = signUp(param)

    /**
     * All sign-up fields are forwarded unchanged; authType is not used.
     */
    fun signUp(param: SignUpParams) = workerRepository.preCreateWorker(
        firstname = param.firstname,
        lastname = param.lastname,
        email = param.email,
        phone = param.phone,
        password = param.password,
        cet = param.cet,
        jobReferenceConsent = param.jobReferenceConsent,
    )
}
