/*
 * Returns the session id string from the network response unchanged.
 */
package app.chat.mapper

import com.soldania.feature.network.data.model.chat.ChatSessionIdOutput
import format.LoggedMapper

internal class ChatSessionIdConverter : LoggedMapper<ChatSessionIdOutput, String> {
    override fun convert(t: ChatSessionIdOutput): String = t.sessionId
}
