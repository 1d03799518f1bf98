/*
 * Answers GetCurrentUser by returning UserRepository's currentUser, read anew on each call.
 */
package repository.adapter

import app.usecase.GetCurrentUser
import app.repository.UserRepository

class CurrentUserFunction(
    private val userRepository: UserRepository
) : GetCurrentUser {
    override operator fun invoke(param: Unit) = userRepository.currentUser
}
