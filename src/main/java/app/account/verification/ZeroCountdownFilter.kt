/*
 * Maps the remaining cooldown seconds to whether they have reached zero.
 */
package app.account.verification

import io.reactivex.rxjava3.functions.Function

object ZeroCountdownFilter : Function<Long, Boolean> {
    override fun apply(it: Long): Boolean = it == 0L
}
