/*
 * Builds the rows of a document list on top of StemCellFactory: newSection returns a DocumentRows
 * builder, and each add method creates one large basic row, appends it to that builder and returns
 * it. Every row follows one recipe: a fixed row id from DocCaptureConstants, a drawable icon,
 * title and content strings from textSource, and accessibility info copied from defaultInfo with
 * the cell's first value paired to a tag naming the row. All rows are clickable, and only the
 * personal document row carries a badge. Rows appear in the order their add methods are called.
 */
package app.document.inject

import app.cell3.StemCellFactory
import app.ids.DocCaptureConstants
import app.res.drawables.DrawableResources
import app.row.cell.RowBasicLargeStemCell
import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import strings.StringRes

class DocumentRowsController(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * Returns the inner DocumentRows type rather than the base builder, so callers can reach the
     * add methods without a cast.
     */
    override fun newSection(baseId: Int, itemCount: Int): DocumentRows {
        return DocumentRows(
            baseId,
            itemCount
        )
    }

    companion object {
        /**
         * Exposed as a plain static field so Java callers read it without going through the
         * companion.
         */
        @JvmField
        val viewType = StemCellFactory.SPACING
    }

    inner class DocumentRows(baseId: Int, itemCount: Int) :
        StemCellFactory.CellBuilder(baseId, true, itemCount) {
        fun addDegreeRow(): CellModel {
            val id = DocCaptureConstants.degreeRowId
            val leading = ImageData.fromResource(DrawableResources.degreeIcon)
            val title = textSource.getString(StringRes.degreeTitle)
            val content = textSource.getString(StringRes.degreeContent)
            // Pairs the cell's first value with the DEGREE tag, which marks this row apart from
            // the other document rows for accessibility.
            val accessibilityInfo = defaultInfo.copy(
                defaultInfo.cell.first to listOf("DEGREE")
            )

            val stemCell = RowBasicStemCell(
                label = title,
                sublabel = content,
                pictoIcon = leading,
                isClickable = true,
                resId = id,
                accessibilityInfo = accessibilityInfo
            )

            // The large wrapper, not the inner cell, is added and returned, so the caller holds
            // the same object the section lists.
            val target = RowBasicLargeStemCell(stemCell)
            addCell(target)
            return target
        }

        fun addDrivingLicenseRow(): CellModel {
            val id = DocCaptureConstants.drivingLicenseRowId
            val leading = ImageData.fromResource(DrawableResources.drivingLicenseIcon)
            val title = textSource.getString(StringRes.drivingLicenseTitle)
            val content = textSource.getString(StringRes.drivingLicenseContent)
            // Same pattern as the degree row, with the DRIVING_LICENSE tag.
            val accessibilityInfo = defaultInfo.copy(
                defaultInfo.cell.first to listOf("DRIVING_LICENSE")
            )

            val stemCell = RowBasicStemCell(
                label = title,
                sublabel = content,
                pictoIcon = leading,
                isClickable = true,
                resId = id,
                accessibilityInfo = accessibilityInfo
            )

            val target = RowBasicLargeStemCell(stemCell)
            addCell(target)
            return target
        }

        /**
         * index is shown as the row's badge: the number of personal documents, e.g. 2 shows "2".
         */
        fun addPersonalDocumentRow(index: Int): CellModel {
            val id = DocCaptureConstants.personalDocumentRowId
            val leading = ImageData.fromResource(DrawableResources.personalDocumentIcon)
            val title = textSource.getString(StringRes.personalDocumentTitle)
            val content = textSource.getString(StringRes.personalDocumentContent)
            val accessibilityInfo = defaultInfo.copy(
                defaultInfo.cell.first to listOf("PERSONAL_DOCUMENT")
            )

            // Built like the other rows, except that index is passed as pictoBadge.
            val stemCell = RowBasicStemCell(
                label = title,
                sublabel = content,
                pictoIcon = leading,
                pictoBadge = index,
                isClickable = true,
                resId = id,
                accessibilityInfo = accessibilityInfo
            )

            // As in the other rows, the returned wrapper is the one added to the section.
            val target = RowBasicLargeStemCell(stemCell)
            addCell(target)
            return target
        }

    }

}
