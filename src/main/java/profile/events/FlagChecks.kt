package profile.events

import common.state.reporting.SubmitUiModel

// Each check tests a single bit of the model's flag set.

internal fun SubmitUiModel.isBit12Set(): Boolean =
    hasFlag(4096)

/**
 * Masks double per bit: 8192 is 1 shl 13, up to 131072, which is 1 shl 17.
 */
internal fun SubmitUiModel.isBit13Set(): Boolean =
    hasFlag(8192)

internal fun SubmitUiModel.isBit14Set(): Boolean =
    hasFlag(16384)

internal fun SubmitUiModel.isBit15Set(): Boolean =
    hasFlag(32768)

internal fun SubmitUiModel.isBit16Set(): Boolean =
    hasFlag(65536)

internal fun SubmitUiModel.isBit17Set(): Boolean =
    hasFlag(131072)
