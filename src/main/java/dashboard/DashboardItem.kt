package dashboard

import com.braze.enums.Channel

/** A content card of the dashboard (classic or captioned), as the cards' overrides name it. */
abstract class DashboardItem {
    abstract val id: String
    abstract val title: String?
    abstract val subtitle: String
    abstract val order: Int
    abstract val action: String?
    abstract val openUriInWebView: Boolean
    abstract val channel: Channel
    abstract val trackingId: String
    abstract val isPinned: Boolean
    abstract val rawIndex: Int?
}
