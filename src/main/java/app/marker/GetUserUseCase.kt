package app.marker

import app.core.rx.UseCase
import app.repository.UserRepository
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

/**
 * Gives the signed-in user: the stored one, then each user signed in later.
 */
interface GetUserUseCase : UseCase<Unit, Observable<User>>

class GetStoredUser @Inject constructor(
    private val userRepository: UserRepository
) : GetUserUseCase {
    // Reading currentUser hands the stored user to the user stream.
    override fun invoke(param: Unit): Observable<User> =
        Observable.defer { userRepository.currentUser; userRepository.user }
}
