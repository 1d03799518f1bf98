/*
 * Keeps the signed-in worker's state. Each login path goes through handleLoginResult, which hands
 * the network user to NetworkManager, saves it in an ObjectStore, converts it to User and
 * publishes it on a BehaviorSubject exposed as user. currentUser reads the stored copy and
 * publishes it again. clearSession wipes both the credentials and the store; it runs before a
 * token sign-in and at the end of logout. Password calls go straight to WorkerPasswordApi with the
 * email lowercased.
 */
package app.repository3

import app.api.WorkerPasswordApi
import app.network.ApiServiceProvider
import app.network.NetworkManager
import app.network2.UserApi
import app.repository.UserRepository
import objectstore.ObjectStore
import com.soldania.core.data.model.User
import com.soldania.core.network.model.IziCoreNetworkUser
import com.soldania.core.network.model.request.LoginRequest
import com.soldania.core.network.model.result.GoogleAuthData
import com.soldania.core.network.model.result.SocialLoginRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordCheckTokenRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordRequestResetRequest
import com.soldania.feature.network.service.request.user.WorkerPasswordResetRequest
import format.LoggedMapper
import java.io.FileNotFoundException
import java.util.Locale
import javax.inject.Inject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

class AuthRepositoryImpl @Inject constructor(
    private val useRemoteLogout: Boolean,
    storeProvider: ObjectStore.Provider,
    private val serviceProvider: ApiServiceProvider,
    private val iziCoreNetwork: NetworkManager,
    private val userConverter: LoggedMapper<IziCoreNetworkUser, User>
) : UserRepository {

    /**
     * Holds the latest User and replays it to each new subscriber of user; it stays empty until a
     * login, a fetch or a currentUser read emits one.
     */
    private val userSubject: BehaviorSubject<User> = BehaviorSubject.create()
    private val storeLazy = lazy { createUserStore(storeProvider) }

    private fun createUserStore(storeProvider: ObjectStore.Provider): ObjectStore =
        storeProvider.provide(IziCoreNetworkUser::class.java)

    private val store get() = storeLazy.value

    private val userService get() = serviceProvider.getService(UserApi::class.java)

    /**
     * Runs inside doOnNext, so a FileNotFoundException thrown here becomes an error on the login
     * or fetch stream and the later steps are skipped.
     */
    @Throws(FileNotFoundException::class)
    private fun saveUser(user: IziCoreNetworkUser) {
        store.save(user)
    }

    private fun clearSession() {
        iziCoreNetwork.clearStoredCredentials()
        store.clear()
    }

    /**
     * Sends deleteUser for the identifier NetworkManager holds, or fails with
     * IllegalStateException when there is none; nothing local is cleared here.
     */
    private fun loadSessionUser(): Observable<Unit> {
        val userId = iziCoreNetwork.userIdentifier
        return if (userId != null) {
            userService.deleteUser(userId)
        } else {
            Observable.error(IllegalStateException("Not logged in!"))
        }
    }

    private fun fetchUserIfLoggedIn(): Observable<User> {
        // With no stored credentials the result completes without emitting, so neither the store
        // nor userSubject changes.
        return if (iziCoreNetwork.hasStoredCredentials()) {
            userService.getCurrentUser()
                .doOnNext(::saveUser)
                .map(userConverter)
                .doOnNext(userSubject::onNext)
        } else {
            Observable.empty()
        }
    }

    private fun handleLoginResult(source: Observable<IziCoreNetworkUser>): Observable<User> {
        // NetworkManager gets the user before it is saved, converted and published, so subscribers
        // of user only see a user that is already stored.
        return source
            .doOnNext { iziCoreNetwork.updateUser(it) }
            .doOnNext(::saveUser)
            .map(userConverter)
            .doOnNext(userSubject::onNext)
    }

    override fun deleteAccount(): Observable<Unit> = Observable.defer { loadSessionUser() }

    override fun loginWithSocial(id: String, idToken: String, email: String) =
        handleLoginResult(
            userService.loginWithSocial(
                SocialLoginRequest.fromGoogleAuthData(
                    GoogleAuthData(
                        id,
                        idToken,
                        email
                    )
                )
            )
        )

    override val currentUser: User?
        get() {
            // Returns null when the store holds nothing.
            val user = userConverter.invoke((store.load() as IziCoreNetworkUser?) ?: return null)
            if (user != null) {
                userSubject.onNext(user)
            }
            return user
        }

    override val user: Observable<User>
        get() = userSubject.observeOn(Schedulers.computation())

    override val userIfLoggedIn: Observable<User>
        get() = Observable.defer { fetchUserIfLoggedIn() }

    /**
     * Locale.ROOT keeps the lowercased email the same on every device locale.
     */
    override fun login(email: String, password: String) =
        handleLoginResult(
            userService.login(
                LoginRequest(
                    email.lowercase(Locale.ROOT),
                    password
                )
            )
        )

    /**
     * fromAction clears the session only once the result is subscribed, and andThen starts the
     * token lookup after that, so the old credentials are gone before the new user is stored.
     */
    override fun handleSignInResult(token: String) =
        handleLoginResult(
            Completable.fromAction { clearSession() }
                .andThen(userService.getCurrentUserByToken(token))
        )

    override fun resetPassword(email: String, token: String, password: String) =
        serviceProvider.getService(WorkerPasswordApi::class.java)
            .resetPassword(
                WorkerPasswordResetRequest(email.lowercase(Locale.ROOT), token, password)
            )

    override fun requestPasswordReset(email: String) =
        serviceProvider.getService(WorkerPasswordApi::class.java)
            .requestPasswordReset(WorkerPasswordRequestResetRequest(email.lowercase(Locale.ROOT)))

    override fun checkPasswordToken(email: String, token: String) =
        serviceProvider.getService(WorkerPasswordApi::class.java)
            .checkPasswordToken(WorkerPasswordCheckTokenRequest(email.lowercase(Locale.ROOT), token))

    /**
     * A failed remote logout is replaced by Unit, so the stream completes and doOnTerminate still
     * clears the session; a subscription disposed before it ends clears nothing.
     */
    override fun logout(): Observable<*> =
        (if (useRemoteLogout) {
            userService.logout()
        } else {
            Observable.just(Unit)
        }).onErrorReturnItem(Unit).doOnTerminate { clearSession() }
}
