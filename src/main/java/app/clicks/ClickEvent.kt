/*
 * Defines the closed set of click events, each carrying isIconClickTracker. That flag defaults to
 * true only for DownloadClick and InfoClick. A when over ClickEvent can be exhaustive without an
 * else branch.
 */
package app.clicks

sealed interface ClickEvent {
    val isIconClickTracker: Boolean

    data class PlayTutorialClick(
        override val isIconClickTracker: Boolean = false
    ) : ClickEvent

    data class ShareClick(
        override val isIconClickTracker: Boolean = false
    ) : ClickEvent

    data class DocCaptureClick(
        override val isIconClickTracker: Boolean = false
    ) : ClickEvent

    data class DeleteClick(
        override val isIconClickTracker: Boolean = false
    ) : ClickEvent

    data class DownloadClick(
        override val isIconClickTracker: Boolean = true
    ) : ClickEvent

    data class InfoClick(
        override val isIconClickTracker: Boolean = true
    ) : ClickEvent
}
