/*
 * Predicate rejecting every event, so a filter built on it passes nothing.
 */
package address.args

import io.reactivex.rxjava3.functions.Predicate

object RejectAllPredicate : Predicate<Any> {
	override fun test(event: Any): Boolean {
		return false
	}
}
