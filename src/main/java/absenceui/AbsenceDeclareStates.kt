package absenceui

import common.state.reporting.SubmitUiModel

/**
 * Whether the declaration form shows the end date's note: the view model sets this state (4096)
 * while the end date lies before the start date.
 */
fun hasDateNote(state: SubmitUiModel): Boolean = state.hasFlag(4096)
