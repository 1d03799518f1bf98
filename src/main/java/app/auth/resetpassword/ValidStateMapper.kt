/*
 * Maps a form state to true only when no request is being sent and the 4096 flag is set.
 */
package app.auth.resetpassword

import common.state.reporting.SubmitUiModel
import io.reactivex.rxjava3.functions.Function
import util.flags.hasBit4096

internal object ValidStateMapper : Function<SubmitUiModel, Boolean> {
    override fun apply(it: SubmitUiModel): Boolean {
        return !it.isSending && it.hasBit4096()
    }
}
