/*
 * Fetches a single user for the given string by returning the repository's fetchUser observable as
 * is.
 */
package app.auth3

import app.repository.UserRepository
import app.usecase2.FetchUserUseCase
import com.soldania.core.data.model.User
import io.reactivex.rxjava3.core.Observable

class UserFetcher(private val userRepository: UserRepository) : FetchUserUseCase {
    override operator fun invoke(param: String): Observable<User> {
        return userRepository.fetchUser(param)
    }
}
