package app.user

import app.core.rx.UseCase
import app.repository.UserRepository
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * The signed-in user: the stored one, then each user signed in later.
 */
class GetUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) : UseCase<Unit, Observable<User>> {
    // Reading currentUser hands the stored user to the user stream.
    override fun invoke(param: Unit): Observable<User> =
        Observable.defer { userRepository.currentUser; userRepository.user }

    /** The user stream, typed (the generic invokeToObservable gives an Observable of anything). */
    fun invokeToObservable(): Observable<User> = invoke(Unit)
}
