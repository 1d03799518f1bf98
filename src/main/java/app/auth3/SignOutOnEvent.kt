/*
 * Logs out through the repository. Each logout emission then starts the reset use case with
 * default params, and its result is emitted.
 */
package app.auth3

import app.usecase2.GdprResetRequests
import app.usecase2.SignatureFactory
import app.repository.UserRepository

public class SignOutOnEvent(
    private val userRepository: UserRepository,
    private val signOutUseCase: GdprResetRequests
) : SignatureFactory {
    override fun invoke(param: Unit) =
            userRepository.logout().switchMap {
                signOutUseCase.invoke(
                    GdprResetRequests.GdprResetParams()
                )
            }
}
