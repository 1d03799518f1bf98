/*
 * Implements UserRepository by forwarding each overridden call and property read, with arguments
 * unchanged, to the wrapped source. It keeps no state, so results, errors and side effects are
 * those of the source.
 */
package app.api.delegate

import app.repository.UserRepository

class AuthServiceDelegate(private val source: UserRepository): UserRepository {
    override fun logout(
    ) = source.logout()

    override fun login(
        email: String,
        password: String
    ) = source.login(email, password)

    override fun resetPassword(
        email: String,
        token: String,
        password: String
    ) = source.resetPassword(email, token, password)

    override fun requestPasswordReset(
        email: String
    ) = source.requestPasswordReset(email)

    /**
     * The property getters read the source on every access instead of caching, so a change in the
     * source's user shows on the next read.
     */
    override val currentUser
        get() = source.currentUser

    override fun checkPasswordToken(
        email: String,
        token: String
    ) = source.checkPasswordToken(email, token)

    override fun loginWithSocial(
        id: String,
        idToken: String,
        email: String
    ) = source.loginWithSocial(id, idToken, email)

    override val userIfLoggedIn
        get() = source.userIfLoggedIn

    override fun deleteAccount(
    ) = source.deleteAccount()

    override fun handleSignInResult(
        token: String
    ) = source.handleSignInResult(token)

    override val user
        get() = source.user

}
