package app.ui.testing

/** Automation tags of the slider cell: its slider and its value label. */
object SliderTestIds {
    const val SLIDER = "slider"
    const val LABEL = "slider_label"
}
