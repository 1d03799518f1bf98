package app.flags3

import common.state.reporting.SubmitUiModel

/**
 * True if flag bit 4096 is set on this model.
 */
public val SubmitUiModel.isSynthetic: Boolean
    get() = hasFlag(4096)

/**
 * True if flag bit 8192 (1 shl 13) is set, independent of the 4096 bit.
 */
public val SubmitUiModel.isAnnotation: Boolean get() = hasFlag(8192)
