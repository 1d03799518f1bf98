/*
 * Builds the list cells of a personal-documents page on top of StemCellFactory. newSection returns
 * PersonalDocumentRows, and the casts in build and addSectionItems depend on the base factory
 * creating its sections through that override. Each row method builds a RowBasicStemCell that
 * carries the document or section as its payload. It then adds the final model to the current
 * section with addCell and returns that same model to the caller. documentStatusRow and sectionRow
 * add a large-row wrapper around their cell, and sectionRow also wraps the cell in
 * OtherDocumentCell first.
 */
package app.obvedor

import rowcell.CellModel
import app.cell3.StemCellFactory
import app.document2.getStatusColorRes
import app.document2.getStatusLabelRes
import app.documents.cell.OtherDocumentCell
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.row.cell.RowBasicLargeStemCell as RowBasicLargeStemCellWrapper
import app.time.formatDate
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import com.soldania.core.data.model.document.personal.PersonalDocument
import com.soldania.core.data.model.document.personal.PersonalDocumentPageSection
import com.soldania.uikit.model.DividerType
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class PersonalDocumentCellFactory(
    dependencies: StemCellFactory.Dependencies,
) : StemCellFactory(dependencies) {

    /**
     * Returning PersonalDocumentRows here is what allows `this as PersonalDocumentRows` to
     * succeed. If this returned any other CellBuilder, both casts would throw ClassCastException.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): PersonalDocumentRows =
        PersonalDocumentRows(baseId = baseId, sectionIndex = sectionIndex)

    /** The page's cells, built in a root section of personal-documents rows. */
    fun build(builder: PersonalDocumentRows.() -> Unit) = buildCells { builder(this as PersonalDocumentRows) }

    inner class PersonalDocumentRows(
        baseId: Int,
        sectionIndex: Int,
    ) : CellBuilder(baseId, true, sectionIndex) {

        /**
         * The two branches differ only in the sublabel. A non-null creation date adds a sublabel
         * from the documentDateLabel string, filled with the date in numeric format. A null inner
         * document or a null createdAt gives a row with no sublabel.
         */
        fun documentRow(document: PersonalDocument): CellModel {
            val date = document.document?.createdAt

            if (date != null) {
                // Accessibility lists the document type as the item and puts the raw status enum
                // name in the status slot.
                val cell = RowBasicStemCell(
                    label = document.title,
                    sublabel = textSource.getFormattedString(
                        StringRes.documentDateLabel,
                        dateFormatProvider.getNumericDate().formatDate(date)
                    ),
                    status = textSource.getString(document.status.getStatusLabelRes()),
                    actionIcon = placeholderImage,
                    customState = listOfNotNull(document.status.getStatusColorRes()),
                    payload = document,
                    accessibilityInfo = rowInfo.copy(
                        cell = rowInfo.itemListComposed to listOf(document.type),
                        statusComposed = rowInfo.statusComposed.first to document.status.name,
                    ),
                )
                // The added cell and the returned cell are the same object, so callers can refer
                // to the row they just inserted.
                addCell(cell)
                return cell
            }
            val cell = RowBasicStemCell(
                label = document.title,
                status = textSource.getString(document.status.getStatusLabelRes()),
                actionIcon = placeholderImage,
                customState = listOfNotNull(document.status.getStatusColorRes()),
                payload = document,
                accessibilityInfo = rowInfo.copy(
                    cell = rowInfo.itemListComposed to listOf(document.type),
                    statusComposed = rowInfo.statusComposed.first to document.status.name,
                ),
            )
            addCell(cell)
            return cell
        }

        // Every section built here gets the same section footer.
        fun addSectionItems(sectionBuilder: PersonalDocumentRows.() -> Unit) {
            // A nested section built here has the same PersonalDocumentRows receiver, so the row
            // methods work inside it.
            buildSection(
                sectionBuilder = { (this as PersonalDocumentRows).sectionBuilder() }
            )
        }

        // The page ends with a spacer below its last section.
        fun addFooter() = dividerCell(paddingHorizontal = 0, type = DividerType.SECTION_SPACER)

        fun documentStatusRow(document: PersonalDocument): CellModel {
            // This `when` is an expression on the enum and has no else branch. Adding a status
            // constant therefore stops compilation until it is mapped here. REQUIRED shares the
            // incomplete icon, and EXPIRED, INVALID and BLOCKED share the error icon.
            val icon = when (document.status) {
                DocumentCollectionDocumentStatus.PROCESSING -> DrawableResources.icStatusProcessing
                DocumentCollectionDocumentStatus.VALIDATED -> DrawableResources.icStatusValidated
                DocumentCollectionDocumentStatus.REQUIRED,
                DocumentCollectionDocumentStatus.INCOMPLETE -> DrawableResources.icStatusIncomplete
                DocumentCollectionDocumentStatus.EXPIRED,
                DocumentCollectionDocumentStatus.INVALID,
                DocumentCollectionDocumentStatus.BLOCKED -> DrawableResources.icStatusError
            }
            // Unlike documentRow, this row has no status text. The status appears as the picto
            // icon, and its enum name goes into pictoComposed rather than statusComposed.
            val cell = RowBasicStemCell(
                pictoIcon = ImageData.fromResourceId(icon),
                label = document.title,
                actionIcon = placeholderImage,
                customState = listOfNotNull(document.status.getStatusColorRes()),
                payload = document,
                accessibilityInfo = rowInfo.copy(
                    cell = rowInfo.itemListComposed to listOf(document.type),
                    pictoComposed = rowInfo.pictoComposed.first to document.status.name,
                ),
            )
            // The wrapper is added and returned in place of the inner cell.
            val wrapper = RowBasicLargeStemCellWrapper(cell)
            addCell(wrapper)
            return wrapper
        }

        fun sectionRow(section: PersonalDocumentPageSection): CellModel {
            // Section rows have no customState colour, and their accessibility item is the section
            // id rather than a document type.
            val cell = RowBasicStemCell(
                pictoIcon = ImageData.fromResourceId(DrawableResources.icSection),
                label = section.sectionTitle,
                actionIcon = placeholderImage,
                payload = section,
                accessibilityInfo = rowInfo.copy(
                    cell = rowInfo.itemListComposed to listOf(section.id),
                ),
            )
            // The section cell is wrapped twice: first in OtherDocumentCell, then in the large-row
            // wrapper.
            val wrapper = RowBasicLargeStemCellWrapper(OtherDocumentCell(cell))
            addCell(wrapper)
            return wrapper
        }
    }
}
