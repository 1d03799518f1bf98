/*
 * Extension checks on SubmitUiModel that each test one bit through hasFlag: bits 12, 14 and 13.
 */
package carddate.events

import common.state.reporting.SubmitUiModel

fun SubmitUiModel.hasMidFlag(): Boolean = this.hasFlag(1 shl 12)

fun SubmitUiModel.hasHighFlag(): Boolean = this.hasFlag(1 shl 14)

fun SubmitUiModel.hasLowFlag(): Boolean = this.hasFlag(1 shl 13)
