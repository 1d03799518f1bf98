package app.callrequest

import strings.StringRes
import contactscreen.Dimens
import app.cell3.ObdeRaFactory
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.chat.ContactCallFileChipQuestion
import com.soldania.core.data.model.chat.ContactCallFileQuestion
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipObdeRa
import com.soldania.uikit.model.cell.stem.PickerMultiObdeRa
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupObdeRa
import com.soldania.uikit.model.cell.stem.row.RowCheckboxObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldObdeRa
import com.soldania.uikit.model.cell.textfield.IziKeyboardType
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import app.ui.mapping.AccessibilityKeys
import app.ui.row.TitleCell
import obdera.TitleBigObdeRa

/**
 * Builds the contact call request form. Each add method appends its cells through the section
 * builder, in the order the caller invokes them.
 */
class ContactCallPageBuilder(
    dependencies: ObdeRaFactory.Dependencies
) : ObdeRaFactory(dependencies) {

    override fun newSection(
        index: Int,
        style: Int
    ): ContactCallSectionBuilder = ContactCallSectionBuilder(index, style)

    inner class ContactCallSectionBuilder(
        sectionIndex: Int,
        style: Int
    ) : ObdeRaFactory.CellBuilder(sectionIndex, showSeparators = true, style = style) {

        // Adds the sticky call-to-action and returns the same instance, so the caller can keep a
        // reference to it.
        fun addStickyCta(
            mandatory: Boolean,
            resendVisible: Boolean
        ): StickyCtaObdeRa {
            val spacingRes = Dimens.sticky_cta_spacing
            val stickyCtaCell = StickyCtaObdeRa(
                text = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_cta),
                isEnabled = resendVisible,
                isLoading = mandatory,
                spacingRes = spacingRes,
                defaultInfo = this@ContactCallPageBuilder.theDefaultInfo,
            )
            addCell(stickyCtaCell)
            return stickyCtaCell
        }

        // The plain title cell is wrapped in the big title style, then added and returned as a
        // TitleCell.
        fun addTitle(
            title: String,
            description: String
        ): TitleCell = TitleBigObdeRa(
            TitleObdeRa(
                title = title,
                description = description,
                defaultInfo = this@ContactCallPageBuilder.theDefaultInfo,
            )
        ).also { addCell(it) }

        // Puts the availability checkboxes under their own localized header in a RAW section, as
        // do the file, message and phone questions.
        fun addAvailabilityQuestion(
            question: ContactCallRequest.Answer.Availability,
            checkedIds: Set<String>,
        ) {
            section(
                sectionHeader(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_availability_title)),
                sectionType = SectionType.RAW,
            ) {
                buildAvailabilityGroup(question, checkedIds)
            }
        }

        fun addFileQuestion(
            questionId: String,
            question: ContactCallRequest.Answer.File,
            fileResult: Set<FileData>,
        ) {
            section(
                sectionHeader(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_file_title)),
                sectionType = SectionType.RAW,
            ) {
                buildFileQuestionCell(questionId, question, fileResult)
            }
        }

        fun addMessageQuestion(
            question: ContactCallRequest.Answer.Message,
            messageLabel: String,
        ) {
            section(
                sectionHeader(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_message_title)),
                sectionType = SectionType.RAW,
            ) { buildMessageCell(question, messageLabel) }
        }

        fun addPhoneQuestion(
            question: ContactCallRequest.Answer.Phone,
            phoneLabel: String,
        ) {
            section(
                sectionHeader(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_phone_title)),
                sectionType = SectionType.RAW,
            ) { buildPhoneCell(question, phoneLabel) }
        }

        // Uses the phone keyboard type. The accessibility id CONTACT_PHONE has no arguments, so a
        // second phone field on the page would share it.
        private fun buildPhoneCell(
            phone: ContactCallRequest.Answer.Phone,
            phoneLabel: String,
        ): TextFieldObdeRa = TextFieldObdeRa(
            label = phoneLabel,
            placeholder = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_phone_placeholder),
            keyboardOptions = TextFieldKeyboardOptions(type = IziKeyboardType.Phone),
            value = phone,
            defaultInfo = this@ContactCallPageBuilder.theDefaultInfo.copy(
                idResources = AccessibilityKeys.CONTACT_PHONE to emptyList(),
            ),
        ).also { addCell(it) }

        // The message field shows at least 6 and at most 8 lines.
        private fun buildMessageCell(
            question: ContactCallRequest.Answer.Message,
            messageLabel: String,
        ): TextFieldObdeRa = TextFieldObdeRa(
            label = messageLabel,
            placeholder = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_message_placeholder),
            lineLimits = TextFieldLineLimitsOption.MultiLine(
                minLines = 6,
                maxLines = 8,
            ),
            value = question,
            defaultInfo = this@ContactCallPageBuilder.theDefaultInfo.copy(
                idResources = AccessibilityKeys.CONTACT_MESSAGE to emptyList(),
            ),
        ).also { addCell(it) }

        private fun buildFileQuestionCell(
            questionId: String,
            question: ContactCallRequest.Answer.File,
            fileResult: Set<FileData>,
        ): PickerMultiObdeRa {
            // The picker value pairs the answer's id with the questionId supplied by the caller.
            // Each chip also carries that questionId, so a chip can be traced back to its
            // question.
            val questionValue = ContactCallFileQuestion(question.id, questionId)
            val addButtonLabel = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_file_add)
            // Chips are numbered from 1 in the Set's iteration order, so three files get labels
            // for 1, 2 and 3. No chip starts selected, and an empty Set leaves only the add
            // button.
            val chips = fileResult.mapIndexed { index, file ->
                val chipLabel = this@ContactCallPageBuilder.textSource.getFormattedString(StringRes.contact_call_file_chip, index + 1)
                val next = ContactCallFileChipQuestion(questionId, chipLabel, file)
                ChipObdeRa(
                    text = chipLabel,
                    color = ThemeColor.BLUE,
                    isSelected = false,
                    value = next,
                )
            }
            // Including question.id in the accessibility id keeps several file pickers on one page
            // distinguishable.
            return PickerMultiObdeRa(
                value = questionValue,
                items = chips,
                addButtonText = addButtonLabel,
                accessibilityInfo = this@ContactCallPageBuilder.theDefaultInfo.copy(
                    idResources = this@ContactCallPageBuilder.theDefaultInfo.pickerMulti.label to listOf(question.id),
                ),
            ).also { addCell(it) }
        }

        private fun buildAvailabilityGroup(
            question: ContactCallRequest.Answer.Availability,
            checkedIds: Set<String>,
        ): RowCheckboxGroupObdeRa {
            // A slot starts checked only when its id is in checkedIds. Ids in checkedIds that
            // match no slot are ignored, and each checkbox gets an accessibility id built from its
            // slot id.
            val items = question.list.map { slot ->
                RowCheckboxObdeRa(
                    label = slot.label,
                    checked = checkedIds.contains(slot.id),
                    value = slot,
                    defaultInfo = this@ContactCallPageBuilder.theDefaultInfo.copy(
                        idResources = this@ContactCallPageBuilder.theDefaultInfo.checkboxAccessibilityLabel to listOf(slot.id),
                    ),
                )
            }
            return RowCheckboxGroupObdeRa(
                items = items,
                value = question,
            ).also { addCell(it) }
        }
    }
}
