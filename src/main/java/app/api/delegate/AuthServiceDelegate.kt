package app.api.delegate

import app.data.UserRepository

/**
 * Every UserRepository call goes straight to source with its arguments unchanged. Session state,
 * tokens and errors are handled entirely by source.
 */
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

    override fun getCurrentUser(
    ) = source.getCurrentUser()

    override fun verifyEmail(
        email: String,
        token: String
    ) = source.verifyEmail(email, token)

    /**
     * id, idToken and email are forwarded in the order received, without any checks here.
     */
    override fun signInWithIdToken(
        id: String,
        idToken: String,
        email: String
    ) = source.signInWithIdToken(id, idToken, email)

    override fun refreshSession(
    ) = source.refreshSession()

    override fun deleteAccount(
    ) = source.deleteAccount()

    override fun activateAccount(
        token: String
    ) = source.activateAccount(token)

    override fun getSession(
    ) = source.getSession()

}
