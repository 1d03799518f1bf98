/*
 * An RxJava predicate that passes only NextClick events and drops everything else.
 */
package signup

import signup.event.NextClick
import io.reactivex.rxjava3.functions.Predicate

object EventTypeFilter : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return it is NextClick
    }

}
