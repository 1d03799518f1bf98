package app.jalvevex.events

/**
 * Posted on the app's relay when the system's download manager reports download [downloadId] done.
 */
data class DownloadCompleteEvent(val downloadId: Long)
