/*
 * Maps one tree section to a category whose items are the entries that carry a question.
 */
package app.chat.mapper

import com.soldania.core.data.model.chat.ChatTreeCategory
import com.soldania.feature.network.data.model.chat.ChatTreeSectionOutput
import format.LoggedMapper

internal class ChatTreeCategoryConverter : LoggedMapper<ChatTreeSectionOutput, ChatTreeCategory> {
    override fun convert(t: ChatTreeSectionOutput): ChatTreeCategory =
        ChatTreeCategory(t.id, t.title, t.sections?.filter { it.question != null }?.map {
            ChatTreeCategory.ChatTreeItem(it.id, it.title, it.taxonomy, it.question ?: "")
        } ?: emptyList())
}
