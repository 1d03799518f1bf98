/*
 * Allows submission only while nothing is sending and both name bits that AuthViewModel binds,
 * 16384 and 32768, are set.
 */
package app.auth

import common.state.reporting.SubmitUiModel
import util.flags.hasBit16384
import util.flags.hasBit32768
import io.reactivex.rxjava3.functions.Function

internal object ValidSignUpFilter : Function<SubmitUiModel, Boolean> {

    override fun apply(it: SubmitUiModel): Boolean =
        !it.isSending &&
                it.hasBit16384() &&
                it.hasBit32768()
}
