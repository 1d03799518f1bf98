/*
 * Turns document collection entries into row cells. Because newSection is overridden, every
 * section created inside build is a DocumentRowSection. Its addDocumentRow maps one document to a
 * RowBasicStemCell with an icon, a title, a formatted date, a status label and a colour.
 */
package app.documentcollection

import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import com.soldania.core.data.model.document.collection.DocumentCollectionListDocument
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.time.formatDate
import app.document2.getStatusColorRes
import app.document2.getStatusLabelRes
import app.res.drawables.DrawableResources
import app.cell3.StemCellFactory
import app.cell3.StemCellFactory.CellBuilder
import app.cell3.StemCellFactory.Dependencies
import strings.StringRes

/** PageBuilder to build document collection. */
class DocumentCollectionPageBuilder(dependencies: Dependencies) : StemCellFactory(dependencies) {

    inner class DocumentRowSection(sectionIndex: Int, baseId: Int) : CellBuilder(sectionIndex, true, baseId) {

        fun addDocumentRow(document: DocumentCollectionListDocument) {
            val documentStatus = document.status
            // Documents in PROCESSING get the processing icon, and every other status falls back
            // to the generic document icon.
            val leading = when (documentStatus) {
                DocumentCollectionDocumentStatus.PROCESSING -> DrawableResources.processingIcon
                else -> DrawableResources.documentIcon
            }
                .let { ImageData.ofResourceId(it) }
            val title = document.document.title
            // The creation date is formatted with the numeric date format and then inserted into
            // the documentDate template, which gives the sublabel.
            val body = dateFormatProvider.getNumericDate().formatDate(document.document.createdAt)
                .let { formattedDate -> textSource.getFormattedString(StringRes.documentDate, formattedDate) }
            val endLabel = textSource.getString(document.status.getStatusLabelRes())
            // listOfNotNull gives an empty list when the status has no colour resource, so the
            // cell then gets no custom state.
            val endPillColors = listOfNotNull(document.status.getStatusColorRes())
            // The accessibility info is the default copied with this document's id under
            // itemListComposed and the status name paired with the default status key.
            val cellInfo = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(document.document.id),
                statusComposed = defaultInfo.statusComposed.first to document.status.name
            )
            addCell(
                RowBasicStemCell(
                    label = title,
                    sublabel = body,
                    status = endLabel,
                    pictoIcon = leading,
                    customState = endPillColors,
                    isClickable = true,
                    payload = document,
                    accessibilityInfo = cellInfo
                )
            )
        }
    }

    /**
     * Returning DocumentRowSection here is what lets the cast in build succeed at runtime.
     */
    override fun newSection(sectionIndex: Int, baseId: Int) = DocumentRowSection(sectionIndex, baseId)

    /** The page's cells, built in one document section. */
    fun build(builder: DocumentRowSection.() -> Unit) = buildCells { builder(this as DocumentRowSection) }
}
