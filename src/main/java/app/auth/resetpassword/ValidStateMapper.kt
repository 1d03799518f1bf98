package app.auth.resetpassword

import common.state.reporting.SubmitUiModel
import util.flags.hasBit4096

internal object ValidStateMapper : zr.k_2<SubmitUiModel, Boolean> {
    override fun apply(it: SubmitUiModel): Boolean {
        // True only when no request is in flight and the valid e-mail bit 4096 is set.
        return !it.isSending && it.hasBit4096()
    }
}
