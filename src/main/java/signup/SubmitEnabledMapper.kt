package signup

import common.state.reporting.SubmitUiModel
import util.flags.hasBit65536
import app.functional.k_2

internal object SubmitEnabledMapper : k_2<SubmitUiModel, Boolean> {
    /**
     * True only while nothing is being sent and the hasBit65536 flag is set.
     */
    override fun apply(it: SubmitUiModel): Boolean {
        return !it.isSending() && it.hasBit65536()
    }
}
