/*
 * Builds the cell models of the contact message screen. The factory's newSection hands out
 * ContactMessageSection, which lets build and section cast their receiver and expose the create
 * methods inside the builder lambdas. Most create methods make one stem cell with text from
 * textSource and append it through addCell, so the order of calls inside a lambda is the order of
 * cells in the section.
 */
package app.contact2

import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.ui.mapping.StringResources
import app.ui.row.DsBlocCell
import app.ui.row.TitleCell
import app.uimodel.EditableFieldModel
import rowcell.CellModel
import contactscreen.Dimens
import obdera.TitleBigStemCell

import com.soldania.core.data.model.FileData
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.StickyCtaStemCell
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.uikit.model.cell.stem.textfield.TextFieldStemCell
import com.soldania.uikit.model.cell.textfield.TextFieldLineLimitsOption

class ContactMessageSectionFactory(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    override fun newSection(baseId: Int, sectionIndex: Int) = ContactMessageSection(baseId, sectionIndex)

    /**
     * The cast holds only because newSection above returns ContactMessageSection; a different
     * section type there would fail here with ClassCastException.
     */
    fun build(builder: ContactMessageSection.() -> Unit) = buildCells { (this as ContactMessageSection).builder() }

    inner class ContactMessageSection(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        fun section(sectionType: SectionType, header: TitleCell?, builder: ContactMessageSection.() -> Unit) =
            buildSection(titleCell = header, sectionType = sectionType) { (this as ContactMessageSection).builder() }

        private fun defaultAccessibilityInfo() = rowInfo

        // The place the next cell takes in this section.
        private fun position() = cells.size

        // The given text is the field's content; the visible title always comes from the string
        // resources.
        fun createMultiLineField(text: String): EditableFieldModel {
            // The label comes from the string resources, and the field's height is kept between
            // six and eight lines.
            return TextFieldStemCell(
                text = text,
                label = textSource.getString(StringRes.contactMessageFieldTitle),
                textFieldLineLimits = TextFieldLineLimitsOption.MultiLine(
                    minHeightInLines = 6,
                    maxHeightInLines = 8
                ),
                resId = Dimens.MESSAGE_INPUT,
                accessibilityInfo = defaultAccessibilityInfo().copy(StringResources.accessibilityInputComposed to emptyList<String>())
            ).also(::addCell)
        }

        /**
         * Its accessibility text reuses the default info's own label with no format arguments.
         */
        fun createRowCell(): CellModel {
            return RowBasicStemCell(
                label = textSource.getString(StringRes.contactMessageRow),
                actionIcon = ImageData.fromResourceId(DrawableResources.contactMessageRowIcon),
                resId = Dimens.ADD_FILE,
                accessibilityInfo = defaultAccessibilityInfo().copy(defaultAccessibilityInfo().label to emptyList<String>())
            ).also(::addCell)
        }

        /**
         * The accessibility text gets two arguments: the cell's place in the section and the
         * caller's file index. position() is read before addCell runs, so with a title and a row
         * cell already added it yields 2, the index the new cell then takes.
         */
        fun createFileRow(index: Int, file: FileData): CellModel {
            return RowBasicStemCell(
                label = textSource.getString(StringRes.contactMessageFileRow),
                actionIcon = ImageData.fromResourceId(DrawableResources.contactMessageFileIcon),
                payload = file,
                accessibilityInfo = defaultAccessibilityInfo().copy(
                    defaultAccessibilityInfo().itemListComposed to listOf(position().toString(), index.toString())
                ),
            ).also(::addCell)
        }

        fun createStickyCta(enabled: Boolean, clickable: Boolean): StickyCtaStemCell {
            return StickyCtaStemCell(
                cta = textSource.getString(StringRes.contactMessageCta),
                isEnabled = enabled,
                isInProgress = clickable,
                resId = Dimens.MESSAGE_CTA,
                accessibilityInfo = defaultAccessibilityInfo(),
            ).also(::addCell)
        }

        /**
         * The title stem cell is wrapped in TitleBigStemCell, and the wrapper is what gets added
         * and returned.
         */
        fun createTitleCell(): TitleCell {
            return TitleBigStemCell(
                TitleStemCell(
                    textSource.getString(StringRes.contactMessageTitle),
                    accessibilityInfo = defaultAccessibilityInfo()
                )
            ).also(::addCell)
        }

        /**
         * The index is turned into text and filled into the SLA bloc string; unlike the other
         * create methods, the cell is passed to blocInfoCell rather than to an explicit addCell
         * here.
         */
        fun createHelpCenterBloc(index: Int): DsBlocCell {
            return blocInfoCell(
                DSBlocInfo(
                    "SLA_HELP_CENTER_MESSAGE_BLOC_INFO", textSource.getFormattedString(StringRes.contactMessageSlaBlocText, index.toString()), textSource.getString(StringRes.contactMessageSlaBlocLabel), "INFO", DrawableResources.contactMessageSlaBlocIcon, null
                )
            )
        }
    }
}
