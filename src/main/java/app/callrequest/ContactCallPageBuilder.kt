/*
 * Builds the cells of a contact-call request screen: a sticky call button, a title, and one titled
 * section per question type (availability slots, file attachments, free message, phone number).
 * ContactCallPageBuilder overrides newSection to create ContactCallSectionBuilder instances, and
 * build runs its lambda with such a builder as receiver. Each public add method opens a RAW
 * section under a localized title. Inside that section it casts the receiver back to
 * ContactCallSectionBuilder and calls a private builder, which creates the cell and appends it
 * with addCell. Cells carry their question or slot object as payload, and all fixed labels come
 * from textSource.
 */
package app.callrequest

import strings.StringRes
import contactscreen.Dimens
import app.cell3.StemCellFactory
import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.chat.ContactCallFileChipQuestion
import com.soldania.core.data.model.chat.ContactCallFileQuestion
import com.soldania.core.data.model.chat.ContactCallRequest
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipStemCell
import com.soldania.uikit.model.cell.stem.PickerMultiStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.IziKeyboardType
import com.soldania.uikit.model.cell.textfield.TextFieldKeyboardOptions
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import app.ui.mapping.StringResources
import app.ui.row.TitleCell
import obdera.TitleBigStemCell

class ContactCallPageBuilder(
    dependencies: StemCellFactory.Dependencies
) : StemCellFactory(dependencies) {

    /**
     * The casts in build and in every add method assume the section receiver is of this type; any
     * other receiver makes them throw ClassCastException.
     */
    override fun newSection(
        index: Int,
        style: Int
    ): ContactCallSectionBuilder = ContactCallSectionBuilder(index, style)

    fun build(builder: ContactCallSectionBuilder.() -> Unit) = buildCells { (this as ContactCallSectionBuilder).builder() }

    inner class ContactCallSectionBuilder(
        sectionIndex: Int,
        style: Int
    ) : StemCellFactory.CellBuilder(sectionIndex, true, style) {

        /**
         * Builds the call button from the localized CTA text and appends it to the current
         * section. It also returns the same instance so the caller can keep a reference to it.
         */
        fun addStickyCta(
            mandatory: Boolean,
            resendVisible: Boolean
        ): StickyCtaStemCell {
            val stickyCtaCell = StickyCtaStemCell(
                cta = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_cta),
                isEnabled = resendVisible,
                isInProgress = mandatory,
                resId = Dimens.CALL_CTA,
                accessibilityInfo = this@ContactCallPageBuilder.defaultInfo,
            )
            addCell(stickyCtaCell)
            return stickyCtaCell
        }

        /**
         * The plain title cell is wrapped in TitleBigStemCell, appended, and returned as a
         * TitleCell.
         */
        fun addTitle(
            title: String,
            description: String
        ): TitleCell = TitleBigStemCell(
            TitleStemCell(
                title = title,
                description = description,
                accessibilityInfo = this@ContactCallPageBuilder.defaultInfo,
            )
        ).also { addCell(it) }

        fun addAvailabilityQuestion(
            question: ContactCallRequest.Answer.Availability,
            checkedIds: Set<String>,
        ) {
            // Section title and RAW type are set first; the trailing lambda then runs with the new
            // section as receiver, so the checkbox group lands inside that section.
            buildSection(
                sectionTitleCell(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_availability_title)),
                sectionType = SectionType.RAW,
            ) {
                (this as ContactCallSectionBuilder).buildAvailabilityGroup(question, checkedIds)
            }
        }

        fun addFileQuestion(
            questionId: String,
            question: ContactCallRequest.Answer.File,
            fileResult: Set<FileData>,
        ) {
            buildSection(
                sectionTitleCell(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_file_title)),
                sectionType = SectionType.RAW,
            ) {
                (this as ContactCallSectionBuilder).buildFileQuestionCell(questionId, question, fileResult)
            }
        }

        fun addMessageQuestion(
            question: ContactCallRequest.Answer.Message,
            messageLabel: String,
        ) {
            buildSection(
                sectionTitleCell(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_message_title)),
                sectionType = SectionType.RAW,
            ) { (this as ContactCallSectionBuilder).buildMessageCell(question, messageLabel) }
        }

        fun addPhoneQuestion(
            question: ContactCallRequest.Answer.Phone,
            phoneLabel: String,
        ) {
            buildSection(
                sectionTitleCell(this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_phone_title)),
                sectionType = SectionType.RAW,
            ) { (this as ContactCallSectionBuilder).buildPhoneCell(question, phoneLabel) }
        }

        /**
         * Prefilled with phoneLabel and uses the phone keyboard type; the payload is the phone
         * answer, and accessibility pairs accessibilityInputComposed with an empty list.
         */
        private fun buildPhoneCell(
            phone: ContactCallRequest.Answer.Phone,
            phoneLabel: String,
        ): TextFieldStemCell = TextFieldStemCell(
            text = phoneLabel,
            label = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_phone_placeholder),
            keyboardOptions = TextFieldKeyboardOptions(keyboardType = IziKeyboardType.Phone),
            payload = phone,
            accessibilityInfo = this@ContactCallPageBuilder.defaultInfo.copy(
                StringResources.accessibilityInputComposed to emptyList<String>(),
            ),
        ).also { addCell(it) }

        /**
         * Prefilled with messageLabel; the field shows at least 6 and at most 8 lines.
         */
        private fun buildMessageCell(
            question: ContactCallRequest.Answer.Message,
            messageLabel: String,
        ): TextFieldStemCell = TextFieldStemCell(
            text = messageLabel,
            label = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_message_placeholder),
            textFieldLineLimits = TextFieldLineLimitsOption.MultiLine(
                minHeightInLines = 6,
                maxHeightInLines = 8,
            ),
            payload = question,
            accessibilityInfo = this@ContactCallPageBuilder.defaultInfo.copy(
                StringResources.accessibilityInputComposed to emptyList<String>(),
            ),
        ).also { addCell(it) }

        private fun buildFileQuestionCell(
            questionId: String,
            question: ContactCallRequest.Answer.File,
            fileResult: Set<FileData>,
        ): PickerMultiStemCell {
            // The picker payload holds both the answer's own id and the questionId passed in by
            // the caller.
            val questionValue = ContactCallFileQuestion(question.id, questionId)
            val addButtonLabel = this@ContactCallPageBuilder.textSource.getString(StringRes.contact_call_file_add)
            // Chips are numbered from 1 in the set's iteration order, so three files send 1, 2 and
            // 3 to the chip format string. Each chip starts unchecked, and its payload keeps
            // questionId, label and file together. An empty set yields a picker with only its add
            // button.
            val chips = fileResult.mapIndexed { index, file ->
                val chipLabel = this@ContactCallPageBuilder.textSource.getFormattedString(StringRes.contact_call_file_chip, index + 1)
                val next = ContactCallFileChipQuestion(questionId, chipLabel, file)
                ChipStemCell(
                    chipText = chipLabel,
                    chipThemeColor = ThemeColor.BLUE,
                    isChecked = false,
                    payload = next,
                )
            }
            // The accessibility list holds only question.id, under the itemListComposed key taken
            // from defaultInfo.
            return PickerMultiStemCell(
                payload = questionValue,
                chips = chips,
                ctaTitle = addButtonLabel,
                accessibilityInfo = this@ContactCallPageBuilder.defaultInfo.copy(
                    this@ContactCallPageBuilder.defaultInfo.itemListComposed to listOf(question.id),
                ),
            ).also { addCell(it) }
        }

        private fun buildAvailabilityGroup(
            question: ContactCallRequest.Answer.Availability,
            checkedIds: Set<String>,
        ): RowCheckboxGroupStemCell {
            // One checkbox row per slot, in list order. A row is checked only when its slot id is
            // in checkedIds, so an empty set leaves every row unchecked. Each row's accessibility
            // list holds that slot's id.
            val items = question.list.map { slot ->
                RowCheckboxStemCell(
                    label = slot.label,
                    isChecked = checkedIds.contains(slot.id),
                    payload = slot,
                    accessibilityInfo = this@ContactCallPageBuilder.defaultInfo.copy(
                        this@ContactCallPageBuilder.defaultInfo.itemListComposed to listOf(slot.id),
                    ),
                )
            }
            // The group carries the whole availability answer as payload, while each row carries
            // its own slot.
            return RowCheckboxGroupStemCell(
                choices = items,
                payload = question,
            ).also { addCell(it) }
        }
    }
}
