package pdfui

import common.state.reporting.SubmitUiModel

/** The instruction PDF was scrolled to its end (the flag that its view model binds). */
val SubmitUiModel.hasReachedBottom: Boolean
    get() = hasFlag(1 shl 15)
