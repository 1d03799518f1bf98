/*
 * Yields true only for the Long value zero, which tells when a countdown has finished.
 */
package app.auth.resetpassword

import io.reactivex.rxjava3.functions.Function

internal object IsZeroMapper : Function<Long, Boolean> {
    override fun apply(it: Long): Boolean {
        return it == 0L
    }
}
