package app.caltanex

import app.address2.AddressCellWrapper
import app.cells.AddressCell
import app.cells.CheckboxGroupCell
import app.cells.RadioCell
import app.profile.CellStyles
import app.profile.ProfileIds
import app.radio.RadioCellWrapper
import app.res.drawables.DrawableResources
import app.cell3.ObdeRaFactory
import app.strings.StringRes
import app.textfield.DropdownFieldCell
import app.textfield.TextFieldCell
import app.time.formatDate
import app.ui.mapping.StringResources
import app.ui.row.PickerMultiItem
import app.ui.row.SliderItem
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.Document
import com.soldania.core.data.model.worker.profile.WorkerInput
import com.soldania.core.data.model.worker.profile.WorkerPickerMulti
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesDocumentChipQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesDocumentQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesFormQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerMultiChipQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerMultiQuestion
import com.soldania.core.data.model.worker.profile.preferences.form.WorkerPreferencesPickerQuestion
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.ChipObdeRa
import com.soldania.uikit.model.cell.stem.PickerMultiObdeRa
import com.soldania.uikit.model.cell.stem.SliderObdeRa
import com.soldania.uikit.model.cell.stem.StickyCtaObdeRa
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupObdeRa
import com.soldania.uikit.model.cell.stem.row.RowCheckboxObdeRa
import com.soldania.uikit.model.cell.stem.row.RowRadioObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldInputUnitObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldNumberUnitObdeRa
import com.soldania.uikit.model.cell.stem.textfield.TextFieldObdeRa
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import java.util.Date

/**
 * Stem cell factory for the worker preferences form. Every add method hands its cell to
 * addToDialog before returning it, so the caller gets back the same instance that was added to the
 * section.
 */
class WorkerPreferencesFormStemFactory(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {
    /**
     * Overridden so that new sections come back as FormStemBuilder and expose the form-specific
     * add methods below.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) = FormStemBuilder(baseId, sectionIndex)

    /**
     * Every cell built here starts enabled; only the file and multi-picker cells switch themselves
     * off through isEnabled.
     */
    inner class FormStemBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, enabled = true, sectionIndex) {
        fun addTitleSection(
            questionTitle: String,
            questionId: String,
            sectionBuilder: CellBuilder.() -> Unit,
        ) {
            // The title cell's composed id is keyed by the question id, so each question's title
            // stays distinct even though the section is RAW.
            buildSection(
                titleCell = TitleObdeRa(
                    text = questionTitle,
                    info = defaultInfo.copy(idComposed = ProfileIds.titleKey to listOf(questionId)),
                ),
                sectionType = SectionType.RAW,
                cellBuilder = sectionBuilder,
            )
        }

        // A null value and an empty string are treated the same, so both show the placeholder in
        // grey.
        fun addAddressCell(
            address: WorkerPreferencesFormQuestion.Answer.Address,
            value: String?,
        ): AddressCell {
            // An entered value replaces the grey placeholder
            val (fill, title) = if (!value.isNullOrEmpty()) {
                null to value
            } else {
                ThemeColor.GREY to address.placeholder
            }
            return AddressCellWrapper(
                RowBasicObdeRa(
                    title = title,
                    fill = fill,
                    right = placeholderImage,
                    value = address,
                    info = defaultInfo.copy(
                        idComposed = ProfileIds.addressKey to listOf(address.id),
                    ),
                ),
            ).also { addToDialog(it) }
        }

        fun addFileCell(
            questionId: String,
            file: WorkerPreferencesFormQuestion.Answer.File,
            documents: List<Document>,
        ): PickerMultiItem {
            // A null maxFiles means no limit, so the cell stays enabled. With maxFiles 3, the
            // third document disables the cell, and a maxFiles of 0 disables it from the start.
            val isOverMax = file.maxFiles?.toInt()?.let { documents.size >= it } == true
            // Each chip is labelled with a 1-based position, so the first document is labelled
            // with 1 rather than 0.
            return PickerMultiObdeRa(
                question = WorkerPreferencesDocumentQuestion(
                    answerId = file.id,
                    questionId = questionId,
                    captureId = file.mireLiaId,
                ),
                chips = documents.mapIndexed { index, document ->
                    ChipObdeRa(
                        text = textSource.get(StringRes.chipLabel, index + 1),
                        color = ThemeColor.BLUE,
                        value = WorkerPreferencesDocumentChipQuestion(
                            questionId = questionId,
                            document = document,
                        ),
                    )
                },
                title = file.ctaTitle,
                isEnabled = !isOverMax,
                info = defaultInfo.copy(
                    idComposed = defaultInfo.inputComposed.key to listOf(file.id),
                ),
            ).also { addToDialog(it) }
        }

        fun addChoiceCell(
            answer: WorkerPreferencesFormQuestion.Answer.Choice,
            checked: Boolean,
        ): RadioCell {
            return RadioCellWrapper(
                RowRadioObdeRa(
                    title = answer.title,
                    checked = checked,
                    value = answer,
                    info = defaultInfo.copy(
                        idComposed = ProfileIds.choiceKey to listOf(answer.id),
                    ),
                ),
            ).also { addToDialog(it) }
        }

        // The slider range uses until, so max itself is excluded: min 0 and max 10 give 0..9.
        fun addRangeCell(
            slider: WorkerPreferencesFormQuestion.Answer.Range,
            value: Int,
        ): SliderItem = SliderObdeRa(
            initialValue = value,
            step = slider.step,
            range = slider.min until slider.max,
            title = slider.title,
            minTitle = slider.minTitle,
            maxTitle = slider.maxTitle,
            value = slider,
            info = defaultInfo.copy(
                idComposed = ProfileIds.sliderKey to listOf(slider.id),
            ),
        ).also { addToDialog(it) }

        // When the worker has no stored answer, the text is empty and the unit falls back to the
        // question's workerUnitValue. Null units become an empty list. Only whole numbers are
        // accepted here (decimal = false).
        fun addIntInputCell(
            inputInt: WorkerPreferencesFormQuestion.Answer.InputInt,
            workerInt: WorkerInput.InputInt?,
        ): TextFieldNumberUnitObdeRa = TextFieldNumberUnitObdeRa(
            text = workerInt?.value.orEmpty(),
            placeholder = inputInt.placeholder,
            units = inputInt.units?.map { unit ->
                TextFieldInputUnitObdeRa(
                    title = unit.text,
                    description = unit.description,
                    id = unit.id,
                    value = unit,
                )
            } ?: emptyList(),
            initalUnit = workerInt?.valueUnitId ?: inputInt.workerUnitValue,
            decimal = false,
            rightAccessory = inputInt.rightAccessory,
            value = inputInt,
            info = defaultInfo.copy(
                idComposed = StringRes.intKey to listOf(inputInt.id),
                rightAccessoryComposed = StringRes.rightAccessoryKey to inputInt.id,
            ),
        ).also { addToDialog(it) }

        // Same as addIntInputCell except that decimal input is allowed. A stored unit id still
        // wins over workerUnitValue.
        fun addFloatInputCell(
            inputFloat: WorkerPreferencesFormQuestion.Answer.InputFloat,
            workerFloat: WorkerInput.InputFloat?,
        ): TextFieldNumberUnitObdeRa = TextFieldNumberUnitObdeRa(
            text = workerFloat?.value.orEmpty(),
            placeholder = inputFloat.placeholder,
            units = inputFloat.units?.map { unit ->
                TextFieldInputUnitObdeRa(
                    title = unit.text,
                    description = unit.description,
                    id = unit.id,
                    value = unit,
                )
            } ?: emptyList(),
            initalUnit = workerFloat?.valueUnitId ?: inputFloat.workerUnitValue,
            decimal = true,
            rightAccessory = inputFloat.rightAccessory,
            value = inputFloat,
            info = defaultInfo.copy(
                idComposed = StringRes.floatKey to listOf(inputFloat.id),
                rightAccessoryComposed = StringRes.rightAccessoryKey to inputFloat.id,
            ),
        ).also { addToDialog(it) }

        // The composed id carries no answer id, so it is identical for every long-text cell.
        fun addLongTextCell(
            longText: WorkerPreferencesFormQuestion.Answer.InputLongText,
            value: String?,
        ): TextFieldCell = TextFieldObdeRa(
            text = value.orEmpty(),
            label = "",
            lineLimits = TextFieldLineLimitsOption.MultiLine(6, 8),
            maxLength = longText.maxLength,
            placeholder = longText.placeholder,
            value = longText,
            info = defaultInfo.copy(
                idComposed = StringResources.longTextKey to emptyList(),
            ),
        ).also { addToDialog(it) }

        // The composed id uses idPicker rather than picker.id. The cell value keeps both ids so a
        // selection can be traced back to its answer.
        fun addPickerCell(
            picker: WorkerPreferencesFormQuestion.Answer.Picker,
            pickerValue: String?,
        ): DropdownFieldCell = TextFieldDropdownObdeRa(
            text = pickerValue.orEmpty(),
            placeholder = picker.placeholder,
            value = WorkerPreferencesPickerQuestion(picker.id, picker.idPicker),
            info = defaultInfo.copy(
                idComposed = defaultInfo.inputComposed.key to listOf(picker.idPicker),
            ),
        ).also { addToDialog(it) }

        // Unlike the other cells, this one keeps defaultInfo unchanged and gets no composed id of
        // its own.
        fun addStickyCtaCell(
            enabled: Boolean,
            loading: Boolean,
            ctaTitle: String,
        ): StickyCtaObdeRa = StickyCtaObdeRa(
            title = ctaTitle,
            enabled = enabled,
            loading = loading,
            cta = CellStyles.stickyCtaType,
            info = defaultInfo,
        ).also { addToDialog(it) }

        // A null date leaves the text empty, so the placeholder shows. Otherwise the date is
        // formatted with the provider's current date format each time the cell is built.
        fun addDateCell(
            date: WorkerPreferencesFormQuestion.Answer.InputDate,
            value: Date?,
            edit: Boolean,
        ): DropdownFieldCell = TextFieldDropdownObdeRa(
            text = value?.let { formatDate(dependencies.dateFormatProvider.dateFormat, it) }.orEmpty(),
            placeholder = date.placeholder,
            left = ImageData.fromResource(DrawableResources.dateFieldIcon),
            color = ThemeColor.DARK_BLUE,
            edit = edit,
            value = date,
            info = defaultInfo.copy(
                idComposed = StringRes.dateKey to listOf(date.id),
            ),
        ).also { addToDialog(it) }

        // The picker stays enabled only while fewer than numberOfAnswers items are chosen. With
        // numberOfAnswers 2, a second selection disables it. Each chip's composed id is built from
        // the item title.
        fun addPickerMultiCell(
            questionId: String,
            picker: WorkerPreferencesFormQuestion.Answer.PickerMulti,
            pickerResult: Set<WorkerPickerMulti>,
        ): PickerMultiItem = PickerMultiObdeRa(
            question = WorkerPreferencesPickerMultiQuestion(picker.id, questionId),
            chips = pickerResult.map { item ->
                ChipObdeRa(
                    text = item.title,
                    color = ThemeColor.BLUE,
                    value = WorkerPreferencesPickerMultiChipQuestion(item, questionId),
                    info = defaultInfo.copy(
                        idComposed = defaultInfo.chipComposed.key to listOf(item.title),
                    ),
                )
            },
            title = picker.ctaTitle,
            isEnabled = pickerResult.size < picker.numberOfAnswers,
            info = defaultInfo.copy(
                idComposed = defaultInfo.inputComposed.key to listOf(picker.id),
            ),
        ).also { addToDialog(it) }

        // Null answers produce an empty group. A box is ticked only when its answer id is in
        // checkedIds, so ids that match no answer are ignored.
        fun addCheckboxGroupCell(
            question: WorkerPreferencesFormQuestion,
            checkedIds: Set<String>,
        ): CheckboxGroupCell = RowCheckboxGroupObdeRa(
            cells = question.answers
                .orEmpty()
                .map { answer ->
                    RowCheckboxObdeRa(
                        title = answer.title,
                        checked = checkedIds.contains(answer.id),
                        value = answer,
                        info = defaultInfo.copy(
                            idComposed = ProfileIds.choiceKey to listOf(answer.id),
                        ),
                    )
                },
            value = question,
        ).also { addToDialog(it) }
    }
}
