package app.degree.form

import common.state.reporting.SubmitUiModel

/**
 * Each flag must use its own bit so hasFlag can test the flags independently.
 */
private const val StateExpanded = 1 shl 15
private const val StateLocked = 1 shl 12
private const val StateHighlighted = 1 shl 13

val SubmitUiModel.isExpanded get() = hasFlag(StateExpanded)
val SubmitUiModel.isLocked get() = hasFlag(StateLocked)
val SubmitUiModel.isHighlighted get() = hasFlag(StateHighlighted)
