/*
 * Logs a user in through the repository, then refreshes app features and sets the worker language
 * to the injected locale before emitting that same user. Only login errors pass through
 * LockedAccountErrorMapper, since it sits before the later steps. A failed feature refresh is
 * replaced by the user, so sign-in continues. A failed language change ends the stream with its
 * error.
 */
package app.auth3

import app.core.rx.invokeToObservable
import app.language.SetWorkerLanguageUseCase
import app.repository.UserRepository
import scope.FeatureScope
import app.usecase2.PasswordLoginRequests
import com.soldania.core.data.model.User
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.network.model.exception.ServerException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.Locale

/**
 * Use case to sign in a worker with an email and a password.
 */
internal class EmailSignInUseCase(
    private val userRepository: UserRepository,
    private val refreshAppFeatureUseCase: @JvmSuppressWildcards FeatureScope<Unit, AppFeatures>,
    private val setWorkerLanguageUseCase: SetWorkerLanguageUseCase,
    private val soldaniaLocale: Locale
) : PasswordLoginRequests {

    override operator fun invoke(param: PasswordLoginRequests.PasswordLoginParams): Observable<User> {
        return userRepository.login(param.email, param.password)
            .onErrorResumeNext(LockedAccountErrorMapper)
            .switchMap { user ->
                refreshAppFeatureUseCase.invokeToObservable()
                    .map { user }
                    .onErrorReturnItem(user)
            }.switchMap { user ->
                setWorkerLanguageUseCase(soldaniaLocale)
                    .map { user }
            }
    }

    private object LockedAccountErrorMapper : Function<Throwable, ObservableSource<User>> {
        private val LOCKED_ACCOUNT_MESSAGE = "Your account is locked"

        @Throws(Throwable::class)
        override fun apply(t: Throwable): ObservableSource<User> {
            return Observable.error(
                when {
                    // For example, a ServerException with code 101 and the message "your account
                    // is locked", compared ignoring case, becomes code 1005 with the same message.
                    // Code 101 with any other message, or a null message, is rethrown unchanged.
                    t is ServerException && t.code == 101 -> {
                        // A locked account is reported with its own error code
                        if (t.message?.equals(LOCKED_ACCOUNT_MESSAGE, ignoreCase = true) == true) {
                            ServerException(1005, t.message)
                        } else {
                            t
                        }
                    }

                    else -> t
                }
            )
        }
    }
}
