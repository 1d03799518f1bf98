/*
 * Builds the chat-bubble cells of a salary estimation dispute history, plus its dispute
 * call-to-action cell. Callers pass a block to build, which runs inside one section builder. The
 * section adds a message bubble for each history entry, followed by one attachment bubble per
 * attachment. All bubbles of an entry share the same side, title and icon index.
 */
package app.salary.inject

import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.res.strings.StringResources as Translation
import cell.AttachmentBubbleCell
import cell.ChatBubbleCell
import app.ui.row.CtaCell
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCell
import com.soldania.core.data.model.finance.fenravan.detail.history.SalaryEstimationDetailDisputeHistoryCellAttachment
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.cell.stem.CtaStemCell
import com.soldania.uikit.model.cell.stem.chat.ChatAttachmentBubbleStemCell
import com.soldania.uikit.model.cell.stem.chat.ChatBubbleStemCell

/**
 * Builds the chat-style cells of a salary estimation dispute history.
 */
class SalaryEstimationDetailDisputeHistoryBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /** Builds the page's rows in one [SalaryEstimationDetailDisputeHistorySection]. */
    fun build(builder: SalaryEstimationDetailDisputeHistorySection.() -> Unit) =
        buildCells { (this as SalaryEstimationDetailDisputeHistorySection).builder() }

    /**
     * Overriding this factory is what lets build cast the receiver to this section type.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): SalaryEstimationDetailDisputeHistorySection {
        return SalaryEstimationDetailDisputeHistorySection(baseId, sectionIndex)
    }

    /**
     * Each method appends cells to the section in call order, so callers control the chat order by
     * the order of their calls.
     */
    inner class SalaryEstimationDetailDisputeHistorySection(baseId: Int, sectionIndex: Int)
        : StemCellFactory.CellBuilder(baseId, true, sectionIndex) {

        /**
         * The message bubble always comes first, then one attachment bubble per attachment in list
         * order. A null or empty attachment list yields the message bubble alone.
         */
        fun addHistoryCells(cell: SalaryEstimationDetailDisputeHistoryCell, chatBubbleType: ChatBubbleType, mainTitleText: String?) {
            val attachments = cell.attachments
            // Only left-side bubbles that carry a title get icon index 0. Every other bubble gets
            // null.
            val iconIndex: Int? = if (chatBubbleType == ChatBubbleType.LEFT && mainTitleText != null) 0 else null
            if (attachments.isNullOrEmpty()) {
                addCellBubble(cell, chatBubbleType, mainTitleText, iconIndex)
            } else {
                addCellBubble(cell, chatBubbleType, mainTitleText, iconIndex)

                for (attachment in attachments) {
                    addAttachmentBubble(attachment, chatBubbleType, mainTitleText, iconIndex)
                }
            }

        }

        /**
         * Passes the entry's message as the bubble's second argument and keeps the whole history
         * entry as payload.
         */
        private fun addCellBubble(cell: SalaryEstimationDetailDisputeHistoryCell, chatBubbleType: ChatBubbleType, mainTitleText: String?, iconIndex: Int?)
        : ChatBubbleCell {
            val id = cell.message

            val chatBubbleCell = ChatBubbleStemCell(mainTitleText, id, chatBubbleType, emptyList(), iconIndex, payload = cell)
            addCell(chatBubbleCell)

            return chatBubbleCell
        }

        /**
         * Passes the attachment's name as the bubble's second argument and keeps the attachment as
         * payload.
         */
        private fun addAttachmentBubble(cell: SalaryEstimationDetailDisputeHistoryCellAttachment, chatBubbleType: ChatBubbleType, mainTitleText: String?, iconIndex: Int?)
        : AttachmentBubbleCell {
            val id = cell.name

            val attachmentChatBubbleCell = ChatAttachmentBubbleStemCell(mainTitleText, id, chatBubbleType, iconIndex, payload = cell)
            addCell(attachmentChatBubbleCell)

            return attachmentChatBubbleCell
        }

        fun addCtaCell(enabled: Boolean): CtaCell {
            // The label comes from the dispute button text through textSource, with the phone
            // icon. enabled sets whether the button can be used.
            val ctaCell = CtaStemCell(textSource.getString(Translation.DISPUTE_BUTTON_TEXT), isEnabled = enabled, iconCta = ImageData.fromResourceId(DrawableResources.phone))
            addCell(ctaCell)

            return ctaCell
        }

    }

}
