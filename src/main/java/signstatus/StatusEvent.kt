package signstatus

/** The signature page's end, with the status its redirect carries (SignWebViewClient). */
data class StatusEvent(val status: String)
