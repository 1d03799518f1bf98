/*
 * Declares sign-in by password, social token or sign-in result, password reset, logout and account
 * deletion. It also exposes the current user, once as a nullable value and twice as streams.
 */
package app.repository

import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable

/**
 * Server-backed source; [app.repository3.AuthRepositoryImpl] is its implementation.
 */
interface UserRepository {
    fun deleteAccount(): Observable<Unit>

    /**
     * Read synchronously and nullable, unlike the two streams below, which emit non-null User
     * values.
     */
    val currentUser: User?

    val user: Observable<User>

    val userIfLoggedIn: Observable<User>

    fun loginWithSocial(id: String, idToken: String, email: String): Observable<User>

    fun login(email: String, password: String): Observable<User>

    fun handleSignInResult(token: String): Observable<User>

    fun resetPassword(email: String, token: String, password: String): Observable<*>

    fun requestPasswordReset(email: String): Observable<*>

    fun checkPasswordToken(email: String, token: String): Observable<*>

    fun logout(): Observable<*>
}

