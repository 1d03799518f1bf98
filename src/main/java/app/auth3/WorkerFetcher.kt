package app.auth3

import app.usecase2.EmailTokenRequests
import app.repository.UserRepository

public class WorkerFetcher(
    private val source: UserRepository
) : EmailTokenRequests{

    /**
     * Email and token go straight to checkPasswordToken; no reset or locale step runs here.
     */
    override fun invoke(params: EmailTokenRequests.EmailTokenParams) =
        source.checkPasswordToken(params.email, params.token)
}
