package address.args

import app.functional.Predicate

/**
 * Always returns false, so any filter using it passes no items.
 */
object RejectAllPredicate : Predicate<Any> {
	override fun test(event: Any): Boolean {
		return false
	}
}
