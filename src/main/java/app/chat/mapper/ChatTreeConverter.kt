/*
 * Maps the whole chat tree by converting each category with the injected category mapper, which
 * drops entries that have no question. Categories keep the server's order.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ChatTree
import com.soldania.core.data.model.chat.ChatTreeCategory
import com.soldania.feature.network.data.model.chat.ChatTreeOutput
import com.soldania.feature.network.data.model.chat.ChatTreeSectionOutput
import format.LoggedMapper

internal class ChatTreeConverter(
    private val chatBotTreeCategoryConverter: LoggedMapper<ChatTreeSectionOutput, ChatTreeCategory>
) : LoggedMapper<ChatTreeOutput, ChatTree> {
    override fun convert(t: ChatTreeOutput): ChatTree =
        ChatTree(t.categories.map(chatBotTreeCategoryConverter::invoke))
}
