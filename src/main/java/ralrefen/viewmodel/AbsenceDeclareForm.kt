/*
 * Builds the cell list for an absence-declaration form: a title, three dropdown text-field
 * sections keyed to the end date, start date and reason view ids, and a sticky submit button.
 * Callers pass build a lambda that runs against an AbsenceSectionBuilder, the builder type this
 * factory returns from newSection. Each add method builds its cell and appends it to the current
 * builder. The title and CTA methods also return that cell. Strings come from textSource, and
 * accessibility data starts from defaultInfo.
 */
package ralrefen.viewmodel

import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.Dependencies
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldDropdownStemCell
import app.resources.ids.ViewIds
import resources.StringRes
import app.ui.row.TitleCell
import obdera.TitleBigStemCell

class AbsenceDeclareForm(
    dependencies: Dependencies
) : StemCellFactory(dependencies) {

    /**
     * Sections created by the base factory are of this form's builder type, which the cast in
     * build relies on.
     */
    override fun newSection(index: Int, baseId: Int): AbsenceSectionBuilder =
        AbsenceSectionBuilder(index, baseId)

    // The page's cells, built in one root section of this builder.
    fun build(builder: AbsenceSectionBuilder.() -> Unit): List<Any> =
        buildCells { (this as AbsenceSectionBuilder).builder() }

    inner class AbsenceSectionBuilder(
        cellIndex: Int, baseId: Int
    ) : CellBuilder(cellIndex, true, baseId) {

        /**
         * Adds a raw titled section whose single dropdown is bound to ViewIds.endDate. It is the
         * only dropdown here that takes an enabled flag and an optional error text.
         */
        fun addDropdownSectionWithNote(
            text: String,
            isEnabled: Boolean,
            noteVisible: Boolean
        ) {
            buildSection(
                sectionTitleCell(textSource.getString(StringRes.noteDropdownSectionTitle)),
                sectionType = SectionType.RAW
            ) {
                addCell(
                    TextFieldDropdownStemCell(
                        resId = ViewIds.endDate,
                        text = text,
                        isEnabled = isEnabled,
                        // The error text is only shown when the note is visible
                        errorText = textSource.getString(StringRes.noteDropdownError)
                            .takeIf { noteVisible },
                        label = "",
                        accessibilityInfo = defaultInfo.copy(
                            cell = StringRes.noteDropdownDescription to emptyList<String>()
                        )
                    )
                )
            }
        }

        /**
         * Same shape as the end-date section but bound to ViewIds.startDate, with no enabled flag
         * or error text passed, so the cell's defaults apply.
         */
        fun addDropdownSection(text: String) {
            buildSection(
                sectionTitleCell(textSource.getString(StringRes.dropdownSectionTitle)),
                sectionType = SectionType.RAW
            ) {
                addCell(
                    TextFieldDropdownStemCell(
                        resId = ViewIds.startDate,
                        text = text,
                        label = "",
                        accessibilityInfo = defaultInfo.copy(
                            cell = StringRes.dropdownDescription to emptyList<String>()
                        )
                    )
                )
            }
        }

        /**
         * Adds the dropdown bound to ViewIds.reason, titled and described with the second-dropdown
         * strings.
         */
        fun addTitledSection(text: String) {
            buildSection(
                sectionTitleCell(textSource.getString(StringRes.secondDropdownSectionTitle)),
                sectionType = SectionType.RAW
            ) {
                addCell(
                    TextFieldDropdownStemCell(
                        resId = ViewIds.reason,
                        text = text,
                        label = "",
                        accessibilityInfo = defaultInfo.copy(
                            cell = StringRes.secondDropdownDescription to emptyList<String>()
                        )
                    )
                )
            }
        }

        /**
         * The subtitle is formatted with the error text and kept only when error is non-null. For
         * example, with a null error the description is null, and orEmpty only gives the formatter
         * an argument whose result is then discarded.
         */
        fun addTitleCell(error: String?): TitleCell {
            val textCell = TitleStemCell(
                title = textSource.getString(StringRes.formTitle),
                description = textSource.getFormattedString(StringRes.formSubtitle, error.orEmpty())
                    .takeIf { error != null },
                accessibilityInfo = defaultInfo
            )
            // The plain title cell is wrapped in the big variant, and that wrapper is what gets
            // added and returned.
            val titleCell = TitleBigStemCell(textCell)
            addCell(titleCell)

            return titleCell
        }

        /**
         * The CTA shows progress while isLoading is true. It is added to this builder before being
         * returned, so callers can keep a reference to it.
         */
        fun addStickyCta(isEnabled: Boolean, isLoading: Boolean): StickyCtaStemCell {
            return StickyCtaStemCell(
                accessibilityInfo = defaultInfo,
                cta = textSource.getString(
                    StringRes.submitButton
                ),
                isInProgress = isLoading,
                isEnabled = isEnabled,
                resId = ViewIds.cta
            ).also {
                addCell(it)
            }
        }
    }
}
