package app.lazylist

/**
 * Where a collapsing header is drawn: its vertical shift in pixels (0 when shown, minus the
 * threshold when hidden) and its opacity.
 */
data class AnimatingHeaderState(
    val translationY: Float,
    val alpha: Float,
)
