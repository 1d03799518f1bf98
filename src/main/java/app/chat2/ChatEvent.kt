/*
 * Lists the events a chat screen can raise as a sealed set, so an exhaustive `when` covers each
 * one. The objects carry no data, while the classes carry the text, message group, category, item
 * or action involved.
 */
package app.chat2

import com.soldania.core.data.model.chat.ChatAction
import com.soldania.core.data.model.chat.ChatTreeCategory
import com.soldania.feature.chatbot.chat.MessageGroup

sealed interface ChatEvent {

    data object Refresh: ChatEvent

    /**
     * forceClear defaults to false when the caller omits it.
     */
    data class InputMessage(val value: String, val forceClear: Boolean = false): ChatEvent

    data object SendMessageClick: ChatEvent

    data class MessageReceived(val messageGroup: MessageGroup): ChatEvent

    data object RetryLoadClick: ChatEvent

    data object BackPressed: ChatEvent

    data class CategoryClick(val category: ChatTreeCategory): ChatEvent

    data class CategoryItemClick(val item: ChatTreeCategory.ChatTreeItem): ChatEvent

    data class KeepChatClick(val onKeep: Boolean): ChatEvent

    data class ActionClick(val chatAction: ChatAction): ChatEvent

    data object ExpiredChatClick : ChatEvent
}
