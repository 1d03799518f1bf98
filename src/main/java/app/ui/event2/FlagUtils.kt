package app.ui.event2

import common.state.reporting.SubmitUiModel

// Checks flag bit 4096 (0x1000)
internal fun SubmitUiModel.hasFlagBit(): Boolean {
    return hasFlag(4096)
}
