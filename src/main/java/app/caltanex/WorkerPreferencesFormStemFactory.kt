/*
 * Turns worker preferences form questions and the worker's current answers into UI stem cells for
 * the form. The factory's newSection hands out a FormStemBuilder, and callers invoke its add
 * methods to fill that section. Each add method builds one stem cell, puts the form model or a
 * small wrapper around it in the payload, and derives accessibility info from defaultInfo plus a
 * key and id. It then appends the cell through addCell and returns it, so cells appear in the
 * order the methods are called.
 */
package app.caltanex

import app.address2.AddressCellWrapper
import rowcell.CheckboxGroupCell
import cell.RadioCell
import app.profile.CellStyles
import app.profile.ProfileIds
import app.radio.RadioCellWrapper
import app.res.drawables.DrawableResources
import app.cell3.StemCellFactory
import app.strings.StringRes
import app.time.formatDate
import app.ui.mapping.StringResources
import row.PickerMultiCell
import range.ValueRanges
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
import com.soldania.uikit.model.cell.stem.ChipStemCell
import com.soldania.uikit.model.cell.stem.PickerMultiStemCell
import com.soldania.uikit.model.cell.stem.SliderStemCell
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxGroupStemCell
import com.soldania.uikit.model.cell.stem.row.RowCheckboxStemCell
import com.soldania.uikit.model.cell.stem.row.RowRadioStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldInputUnitStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldNumberUnitStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption
import java.util.Date

/**
 * Factory for form sections whose only override replaces the section builder with FormStemBuilder;
 * the dependencies go straight to StemCellFactory.
 */
class WorkerPreferencesFormStemFactory(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {
    /**
     * Returning the inner builder lets the base factory's section flow use the form-specific add
     * methods below.
     */
    override fun newSection(baseId: Int, sectionIndex: Int) = FormStemBuilder(baseId, sectionIndex)

    /**
     * Declared inner so its methods can use factory members such as textSource and the date format
     * provider without passing them in.
     */
    inner class FormStemBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {
        fun addTitleSection(
            questionTitle: String,
            questionId: String,
            sectionBuilder: CellBuilder.() -> Unit,
        ) {
            // Builds a RAW section headed by a title cell. The title's accessibility id is the
            // question id, so one question's answers can be grouped under it.
            buildSection(
                titleCell = TitleStemCell(
                    title = questionTitle,
                    accessibilityInfo = defaultInfo.copy(cell = ProfileIds.titleKey to listOf(questionId)),
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = { (this as CellBuilder).sectionBuilder() },
            )
        }

        // Returns the wrapper rather than the raw row; it is the wrapper, not the
        // RowBasicStemCell, that goes to addCell.
        fun addAddressCell(
            address: WorkerPreferencesFormQuestion.Answer.Address,
            value: String?,
        ): AddressCellWrapper {
            // An entered value replaces the grey placeholder
            val (fill, title) = if (!value.isNullOrEmpty()) {
                // A null theme colour leaves the row in its normal style when it shows the entered
                // address.
                null to value
            } else {
                // An empty string counts as no answer, so value "" still shows the grey
                // placeholder.
                ThemeColor.GREY to address.placeholder
            }
            // The whole address answer rides along as payload, so whatever reads the cell gets the
            // question's id and placeholder back.
            return AddressCellWrapper(
                RowBasicStemCell(
                    label = title,
                    themeColor = fill,
                    actionIcon = placeholderImage,
                    payload = address,
                    accessibilityInfo = defaultInfo.copy(
                        cell = ProfileIds.addressKey to listOf(address.id),
                    ),
                ),
            ).also { addCell(it) }
        }

        // Shows one chip per uploaded document and a CTA to add more. The CTA is disabled once the
        // file limit is reached.
        fun addFileCell(
            questionId: String,
            file: WorkerPreferencesFormQuestion.Answer.File,
            documents: List<Document>,
        ): PickerMultiCell {
            // With maxFiles 3, a list of 3 documents gives isOverMax true and 2 documents gives
            // false. A null maxFiles leaves the result null, and == true turns that into false, so
            // uploads have no limit.
            val isOverMax = file.maxFiles?.toInt()?.let { documents.size >= it } == true
            // The payload pairs the answer id with the question id and docCaptureId, so a CTA tap
            // can be traced to both the question and the capture flow.
            return PickerMultiStemCell(
                payload = WorkerPreferencesDocumentQuestion(
                    id = file.id,
                    questionId = questionId,
                    docCaptureId = file.docCaptureId,
                ),
                chips = documents.mapIndexed { index, document ->
                    ChipStemCell(
                        chipText = textSource.getFormattedString(StringRes.chipLabel, index + 1),
                        chipThemeColor = ThemeColor.BLUE,
                        payload = WorkerPreferencesDocumentChipQuestion(
                            questionId = questionId,
                            document = document,
                        ),
                    )
                },
                ctaTitle = file.ctaTitle,
                isCtaEnabled = !isOverMax,
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.inputComposed.first to listOf(file.id),
                ),
            ).also { addCell(it) }
        }

        // Wraps a radio row so callers get a RadioCell. Only the checked flag passed in decides
        // selection, and this method does nothing to keep the choices of one question mutually
        // exclusive.
        fun addChoiceCell(
            answer: WorkerPreferencesFormQuestion.Answer.Choice,
            checked: Boolean,
        ): RadioCell {
            // Returns the wrapper rather than the row itself, and the wrapper is what goes to
            // addCell.
            return RadioCellWrapper(
                RowRadioStemCell(
                    label = answer.title,
                    isChecked = checked,
                    payload = answer,
                    accessibilityInfo = defaultInfo.copy(
                        cell = ProfileIds.choiceKey to listOf(answer.id),
                    ),
                ),
            ).also { addCell(it) }
        }

        // The slider runs from min to max, both included.
        fun addRangeCell(
            slider: WorkerPreferencesFormQuestion.Answer.Range,
            value: Int,
        ): SliderItem = SliderStemCell(
            value = value,
            step = slider.step,
            valueRange = ValueRanges.of(slider.min, slider.max),
            label = slider.title,
            minLabel = slider.minTitle,
            maxLabel = slider.maxTitle,
            payload = slider,
            accessibilityInfo = defaultInfo.copy(
                cell = ProfileIds.sliderKey to listOf(slider.id),
            ),
        ).also { addCell(it) }

        // Integer field with an optional unit selector. Existing text comes from the worker's
        // saved input and is empty when nothing is saved.
        fun addIntInputCell(
            inputInt: WorkerPreferencesFormQuestion.Answer.InputInt,
            workerInt: WorkerInput.InputInt?,
        ): TextFieldNumberUnitStemCell = TextFieldNumberUnitStemCell(
            text = workerInt?.value.orEmpty(),
            label = inputInt.placeholder,
            units = inputInt.units?.map { unit ->
                TextFieldInputUnitStemCell(
                    text = unit.text,
                    description = unit.description,
                    inputId = unit.id,
                    payload = unit,
                )
            } ?: emptyList(),
            defaultUnit = workerInt?.valueUnitId ?: inputInt.workerUnitValue,
            isFloat = false,
            rightAccessoryText = inputInt.rightAccessory,
            payload = inputInt,
            accessibilityInfo = defaultInfo.copy(
                cell = StringRes.intKey to listOf(inputInt.id),
                actionComposed = StringRes.rightAccessoryKey to inputInt.id,
            ),
        ).also { addCell(it) }

        // Same construction as addIntInputCell except that isFloat is true and the accessibility
        // key differs. Changes to unit handling likely need to be made in both places.
        fun addFloatInputCell(
            inputFloat: WorkerPreferencesFormQuestion.Answer.InputFloat,
            workerFloat: WorkerInput.InputFloat?,
        ): TextFieldNumberUnitStemCell = TextFieldNumberUnitStemCell(
            text = workerFloat?.value.orEmpty(),
            label = inputFloat.placeholder,
            units = inputFloat.units?.map { unit ->
                TextFieldInputUnitStemCell(
                    text = unit.text,
                    description = unit.description,
                    inputId = unit.id,
                    payload = unit,
                )
            } ?: emptyList(),
            defaultUnit = workerFloat?.valueUnitId ?: inputFloat.workerUnitValue,
            isFloat = true,
            rightAccessoryText = inputFloat.rightAccessory,
            payload = inputFloat,
            accessibilityInfo = defaultInfo.copy(
                cell = StringRes.floatKey to listOf(inputFloat.id),
                actionComposed = StringRes.rightAccessoryKey to inputFloat.id,
            ),
        ).also { addCell(it) }

        // Multi-line free-text answer capped at the question's maxLength. Unlike the other inputs,
        // its accessibility entry carries no ids.
        fun addLongTextCell(
            longText: WorkerPreferencesFormQuestion.Answer.InputLongText,
            value: String?,
        ): TextFieldStemCell = TextFieldStemCell(
            text = value.orEmpty(),
            label = longText.placeholder,
            textFieldLineLimits = TextFieldLineLimitsOption.MultiLine(6, 8),
            maxCharacter = longText.maxLength,
            payload = longText,
            accessibilityInfo = defaultInfo.copy(
                cell = StringResources.longTextKey to emptyList<String>(),
            ),
        ).also { addCell(it) }

        // A read-only dropdown that shows the current pick as text. The payload keeps both the
        // answer id and idPicker, while accessibility uses idPicker, so the two ids can differ.
        fun addPickerCell(
            picker: WorkerPreferencesFormQuestion.Answer.Picker,
            pickerValue: String?,
        ): TextFieldDropdownStemCell = TextFieldDropdownStemCell(
            text = pickerValue.orEmpty(),
            label = picker.placeholder,
            payload = WorkerPreferencesPickerQuestion(picker.id, picker.idPicker),
            accessibilityInfo = defaultInfo.copy(
                cell = defaultInfo.inputComposed.first to listOf(picker.idPicker),
            ),
        ).also { addCell(it) }

        // Form-wide submit button. Callers pass loading to show progress and enabled to gate taps.
        // It uses defaultInfo unchanged, since it belongs to no question.
        fun addStickyCtaCell(
            enabled: Boolean,
            loading: Boolean,
            ctaTitle: String,
        ): StickyCtaStemCell = StickyCtaStemCell(
            cta = ctaTitle,
            isEnabled = enabled,
            isInProgress = loading,
            resId = CellStyles.stickyCtaType,
            accessibilityInfo = defaultInfo,
        ).also { addCell(it) }

        // Shows the date in the numeric format from the factory dependencies and is empty when
        // there is no date. When edit is false the field is disabled but still shows its value.
        fun addDateCell(
            date: WorkerPreferencesFormQuestion.Answer.InputDate,
            value: Date?,
            edit: Boolean,
        ): TextFieldDropdownStemCell = TextFieldDropdownStemCell(
            text = value?.let { dependencies.dateFormatProvider.getNumericDate().formatDate(it) }.orEmpty(),
            label = date.placeholder,
            leadingIcon = ImageData.fromResourceId(DrawableResources.dateFieldIcon),
            themeTintTrailingIcon = ThemeColor.DARK_BLUE,
            isEnabled = edit,
            payload = date,
            accessibilityInfo = defaultInfo.copy(
                cell = StringRes.dateKey to listOf(date.id),
            ),
        ).also { addCell(it) }

        // Chips list the worker's current picks, and the CTA adds more only while the selection is
        // under the question's numberOfAnswers. For example, a limit of 2 with 2 picks disables
        // it, while 1 pick leaves it enabled.
        fun addPickerMultiCell(
            questionId: String,
            picker: WorkerPreferencesFormQuestion.Answer.PickerMulti,
            pickerResult: Set<WorkerPickerMulti>,
        ): PickerMultiCell = PickerMultiStemCell(
            payload = WorkerPreferencesPickerMultiQuestion(picker.id, questionId),
            chips = pickerResult.map { item ->
                ChipStemCell(
                    chipText = item.title,
                    chipThemeColor = ThemeColor.BLUE,
                    payload = WorkerPreferencesPickerMultiChipQuestion(item, questionId),
                    accessibilityInfo = defaultInfo.copy(
                        cell = defaultInfo.chipComposed.first to listOf(item.title),
                    ),
                )
            },
            ctaTitle = picker.ctaTitle,
            isCtaEnabled = pickerResult.size < picker.numberOfAnswers,
            accessibilityInfo = defaultInfo.copy(
                cell = defaultInfo.inputComposed.first to listOf(picker.id),
            ),
        ).also { addCell(it) }

        // Builds one checkbox row per answer of the question. A row is checked exactly when its
        // answer id is in checkedIds, and ids in checkedIds that match no answer are ignored. Null
        // answers give an empty group, and the whole question is the group payload.
        fun addCheckboxGroupCell(
            question: WorkerPreferencesFormQuestion,
            checkedIds: Set<String>,
        ): CheckboxGroupCell = RowCheckboxGroupStemCell(
            choices = question.answers
                .orEmpty()
                .map { answer ->
                    RowCheckboxStemCell(
                        label = answer.title,
                        isChecked = checkedIds.contains(answer.id),
                        payload = answer,
                        accessibilityInfo = defaultInfo.copy(
                            cell = ProfileIds.choiceKey to listOf(answer.id),
                        ),
                    )
                },
            payload = question,
        ).also { addCell(it) }
    }
}
