/*
 * Turns chat state into UI cells: message bubbles, a loader, category chips, a date header and the
 * input field. ChatBotController creates ChatBotSectionBuilder instances. Each of their add
 * methods builds a stem cell and passes it to addCell, and most of them also return that cell.
 * Messages and the loader each get their own CHAT section with a CARD_SPACER divider.
 * buildChatCell runs a fresh builder with baseId -1 and section index 0, and returns whatever cell
 * its lambda produces.
 */
package app.chatbot

import app.cell3.StemCellFactory
import app.chatresources.Dimens
import app.res.drawables.DrawableResources
import app.resources.StringRes
import app.ui.row.RowItem
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.core.data.model.chat.ChatTreeCategory
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.chat.ChatActionButton
import com.soldania.uikit.model.cell.stem.ChipStemCell
import com.soldania.uikit.model.cell.stem.chat.ChatBubbleStemCell
import com.soldania.uikit.model.cell.stem.chat.ChatCategoriesStemCell
import com.soldania.uikit.model.cell.stem.chat.ChatDateStemCell
import com.soldania.uikit.model.cell.stem.chat.ChatLoaderStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import java.util.Date
import java.util.TimeZone

class ChatBotController(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * build casts its section receiver to ChatBotSectionBuilder, so sections must be of this type
     * or that cast throws ClassCastException.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): ChatBotSectionBuilder {
        return ChatBotSectionBuilder(baseId, sectionIndex)
    }

    /** Builds the conversation's rows in one [ChatBotSectionBuilder]. */
    fun build(builder: ChatBotSectionBuilder.() -> Unit) = buildCells { (this as ChatBotSectionBuilder).builder() }

    /** Builds one cell (the input, the categories) outside the page. */
    fun <T : RowItem> buildChatCell(builder: ChatBotSectionBuilder.() -> T): T = ChatBotSectionBuilder(-1, 0).builder()

    inner class ChatBotSectionBuilder(baseId: Int, sectionIndex: Int) :
        StemCellFactory.CellBuilder(baseId, true, sectionIndex) {

        // USER messages become RIGHT bubbles and BOT messages become LEFT bubbles. Only LEFT
        // bubbles keep i as their icon index. For example, addMessage(botMessage, 3) gives
        // iconIndex 3, while a user message gets null.
        fun addMessage(
            cell: ChatMessage,
            i: Int,
        ) {
            buildSection(
                sectionType = SectionType.CHAT,
                dividerType = DividerType.CARD_SPACER,
            ) {
                val type = when (cell.type) {
                    ChatMessage.Type.USER -> {
                        ChatBubbleType.RIGHT
                    }

                    ChatMessage.Type.BOT -> {
                        ChatBubbleType.LEFT
                    }
                }
                addMessageBubble(
                    message = cell,
                    type = type,
                    iconIndex = if (type == ChatBubbleType.LEFT) {
                        i
                    } else {
                        null
                    },
                )
            }
        }

        // Null actions become an empty list, so a message without actions gets a bubble with no
        // buttons. Each button keeps its ChatAction as its id and takes its label from
        // labelResFor. The whole message is attached as the payload.
        private fun addMessageBubble(
            message: ChatMessage,
            type: ChatBubbleType,
            iconIndex: Int?,
        ) = ChatBubbleStemCell(
            text = message.message,
            chatBubbleType = type,
            chatActions = message.actions.orEmpty().map { action ->
                ChatActionButton(
                    id = action,
                    text = textSource.getString(action.labelResFor()),
                )
            },
            iconIndex = iconIndex,
            payload = message,
        ).also(::addCell)

        // The loader is always a LEFT, bot-side bubble in its own CHAT section, and i is passed as
        // its icon index in the same way bot messages use it.
        fun addLoader(
            i: Int,
        ) {
            buildSection(
                sectionType = SectionType.CHAT,
                dividerType = DividerType.CARD_SPACER,
            ) {
                addCell(
                    ChatLoaderStemCell(
                        resId = Dimens.chat_loader,
                        chatBubbleType = ChatBubbleType.LEFT,
                        iconIndex = i,
                    ),
                )
            }
        }

        // Each category becomes a white chip that carries the category as its payload. All the
        // chips go into a single ChatCategoriesStemCell. An empty list still adds that cell, with
        // no chips in it.
        fun addCategories(
            categories: List<ChatTreeCategory>,
        ) = categories.map {
            ChipStemCell(
                chipText = it.title,
                chipThemeColor = ThemeColor.WHITE,
                payload = it,
            )
        }.let {
            ChatCategoriesStemCell(
                resId = Dimens.chat_categories,
                categories = it,
            )
        }.also(::addCell)

        // Formats the date with the provider's day-month-time formatter. The formatted string
        // becomes the text of a ChatDateStemCell, which is added and returned.
        fun addDate(date: Date) = dependencies.dateFormatProvider.getDayMonthTime().apply {
            // The date format must use the default time zone
            timeZone = TimeZone.getDefault()
        }.format(date).let(::ChatDateStemCell).also(::addCell)

        // While isUserCreatedMessage is true, both the field and its send icon are disabled.
        // showClear switches the clear icon on or off, and forceClear is passed through as
        // forceClearText. The send icon's ImageData is rebuilt from ic_send on every call.
        fun addTextField(
            isUserCreatedMessage: Boolean,
            showClear: Boolean,
            forceClear: Boolean,
            text: String,
        ) = ImageData.fromResourceId(DrawableResources.ic_send).let { imageData ->
            TextFieldStemCell(
                text = text,
                label = textSource.getString(StringRes.chat_input_label),
                textFieldLineLimits = TextFieldLineLimitsOption.MultiLine(1, 4),
                isEnabled = !isUserCreatedMessage,
                trailingIcon = imageData,
                enableTrailingIcon = !isUserCreatedMessage,
                forceHideTrailingIconWhenEmpty = true,
                forceClearText = forceClear,
                isOutlined = true,
                useClearIcon = showClear,
                resId = Dimens.chat_input,
                accessibilityInfo = defaultInfo,
            )
        }.also(::addCell)
    }
}
