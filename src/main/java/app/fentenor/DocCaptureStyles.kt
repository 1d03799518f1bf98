package app.fentenor

import app.layouts.BR

/** The binding variables that the capture screens bind their view model to. */
object DocCaptureStyles {
    /** The showcase screen's view model variable. */
    val showcase = BR.viewModel
}
