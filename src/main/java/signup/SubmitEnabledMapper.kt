/*
 * Computes a Boolean from a SubmitUiModel: true only while it is not sending and hasBit65536
 * holds.
 */
package signup

import common.state.reporting.SubmitUiModel
import util.flags.hasBit65536
import io.reactivex.rxjava3.functions.Function

internal object SubmitEnabledMapper : Function<SubmitUiModel, Boolean> {
    override fun apply(it: SubmitUiModel): Boolean {
        return !it.isSending && it.hasBit65536()
    }
}
