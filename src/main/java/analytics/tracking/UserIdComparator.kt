/*
 * Treats two users as equal when their ids match, ignoring every other field.
 */
package analytics.tracking

import com.soldania.core.data.model.User
import io.reactivex.rxjava3.functions.BiPredicate

object UserIdComparator : BiPredicate<User, User> {
    override fun test(u1: User, u2: User) = u1.id == u2.id
}
