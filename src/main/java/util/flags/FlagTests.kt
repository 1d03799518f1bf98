/*
 * Shorthand checks, each passing one fixed power-of-two value to the model's hasFlag.
 */
package util.flags

import common.state.reporting.SubmitUiModel

fun SubmitUiModel.hasBit4096() = hasFlag(4096)

fun SubmitUiModel.hasBit16384() = hasFlag(16384)

fun SubmitUiModel.hasBit32768() = hasFlag(32768)

fun SubmitUiModel.hasBit8192() = hasFlag(8192)

fun SubmitUiModel.hasBit65536() = hasFlag(65536)
