/*
 * Searches users by passing the query, filter and limit from the params directly to the
 * repository.
 */
package app.auth3

import app.repository.UserRepository
import app.usecase2.UserSearchRequests

class UserSearchUseCase(private val source: UserRepository) :
    UserSearchRequests {
    override operator fun invoke(param: UserSearchRequests.UserSearchParams) =
        source.search(param.query, param.filter, param.limit)
}
