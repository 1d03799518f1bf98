package app.util.flags

import common.state.reporting.SubmitUiModel

/**
 * Checks whether the SubmitUiModel has flag 32768 set.
 */
fun SubmitUiModel.hasFlag32768(): Boolean =
    hasFlag(32768)
