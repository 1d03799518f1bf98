package app.flags2

import common.state.reporting.SubmitUiModel

/** Message stored under flag bit 22. */
val SubmitUiModel.reasonText: String
    get() = getMessage(1 shl 22)

/** `true` when flag bit 13 is set. */
val SubmitUiModel.isLocked: Boolean
    get() = hasFlag(1 shl 13)

/** `true` when flag bit 12 is set. */
val SubmitUiModel.isHidden: Boolean
    get() = hasFlag(1 shl 12)
