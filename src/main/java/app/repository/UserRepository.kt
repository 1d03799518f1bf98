package app.repository

import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.AuthRepositoryImpl] is its implementation.
 */
interface UserRepository {
    fun loginWithSocial(id: String, idToken: String, email: String): Observable<*>

    fun login(email: String, password: String): Observable<*>

    fun handleSignInResult(token: String): Observable<*>

    fun resetPassword(email: String, token: String, password: String): Observable<*>

    fun requestPasswordReset(email: String): Observable<*>

    fun checkPasswordToken(email: String, token: String): Observable<*>

    fun logout(): Observable<*>
}

