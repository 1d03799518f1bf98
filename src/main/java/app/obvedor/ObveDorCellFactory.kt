package app.obvedor

import app.cell.model.CellModel
import app.cell3.ObdeRaFactory
import app.document2.getStatusColorRes
import app.document2.getStatusLabelRes
import app.documents.cell.OtherDocumentCell
import app.ids.MireLiaConstants
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.row.cell.RowBasicLargeObdeRaWrapper
import app.time.formatDate
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.document.DocumentCollectionDocumentStatus
import com.soldania.core.data.model.document.personal.ObveDor
import com.soldania.core.data.model.document.personal.ObveDorPageSection
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

internal class ObveDorCellFactory(
    dependencies: ObdeRaFactory.Dependencies,
) : ObdeRaFactory(dependencies) {

    override fun createCellBuilder(baseId: Int, sectionIndex: Int): ObveDorRows =
        ObveDorRows(baseId = baseId, sectionIndex = sectionIndex)

    inner class ObveDorRows(
        baseId: Int,
        sectionIndex: Int,
    ) : CellBuilder(baseId = baseId, supportsChecked = true, sectionIndex = sectionIndex) {

        // Both branches add and return the same row with the same status label, colour and
        // tracking info. Only the date text differs, and it is left out when the nested document
        // or its createdAt is null.
        fun documentRow(document: ObveDor): CellModel {
            val date = document.document?.createdAt

            if (date != null) {
                val cell = RowBasicObdeRa(
                    title = document.title,
                    text = textSource.getFormattedString(
                        StringRes.documentDateLabel,
                        dateFormatProvider.defaultDateFormat() formatDate date
                    ),
                    number = textSource.getString(document.status.getStatusLabelRes()),
                    pictoRecord = placeholderImage,
                    noTextColors = listOfNotNull(document.status.getStatusColorRes()),
                    customPayload = document,
                    info = defaultInfo.copy(
                        rowIdentifier = defaultInfo.itemListComposed to listOf(document.type),
                        statusLabel = defaultInfo.statusLabelTag.key to document.status.name,
                    ),
                )
                addCell(cell)
                return cell
            }
            val cell = RowBasicObdeRa(
                title = document.title,
                number = textSource.getString(document.status.getStatusLabelRes()),
                pictoRecord = placeholderImage,
                noTextColors = listOfNotNull(document.status.getStatusColorRes()),
                customPayload = document,
                info = defaultInfo.copy(
                    rowIdentifier = defaultInfo.itemListComposed to listOf(document.type),
                    statusLabel = defaultInfo.statusLabelTag.key to document.status.name,
                ),
            )
            addCell(cell)
            return cell
        }

        // Every section built here gets the same ITEMS_SPACING footer.
        fun addSectionItems(sectionBuilder: CellBuilder.() -> Unit) {
            addSection(
                footer = MireLiaConstants.ITEMS_SPACING,
                block = sectionBuilder
            )
        }

        fun documentStatusRow(document: ObveDor): CellModel {
            // This when has no else branch, so a new status value will not compile until it is
            // given an icon.
            val icon = when (document.status) {
                DocumentCollectionDocumentStatus.PROCESSING -> DrawableResources.icStatusProcessing
                DocumentCollectionDocumentStatus.VALIDATED -> DrawableResources.icStatusValidated
                DocumentCollectionDocumentStatus.REQUIRED,
                DocumentCollectionDocumentStatus.INCOMPLETE -> DrawableResources.icStatusIncomplete
                DocumentCollectionDocumentStatus.EXPIRED,
                DocumentCollectionDocumentStatus.INVALID,
                DocumentCollectionDocumentStatus.BLOCKED -> DrawableResources.icStatusError
            }
            val cell = RowBasicObdeRa(
                image = ImageData.fromDrawable(icon),
                title = document.title,
                pictoRecord = placeholderImage,
                noTextColors = listOfNotNull(document.status.getStatusColorRes()),
                customPayload = document,
                info = defaultInfo.copy(
                    rowIdentifier = defaultInfo.itemListComposed to listOf(document.type),
                    statusIcon = defaultInfo.statusIconTag.key to document.status.name,
                ),
            )
            // The wrapper, not the inner cell, is what gets added, so the wrapper is what is
            // returned.
            val wrapper = RowBasicLargeObdeRaWrapper(cell)
            addCell(wrapper)
            return wrapper
        }

        fun sectionRow(section: ObveDorPageSection): CellModel {
            // Section rows carry no status colour or label, and their tracking identifier uses
            // section.id instead of a document type.
            val cell = RowBasicObdeRa(
                image = ImageData.fromDrawable(DrawableResources.icSection),
                title = section.sectionTitle,
                pictoRecord = placeholderImage,
                customPayload = section,
                info = defaultInfo.copy(
                    rowIdentifier = defaultInfo.itemListComposed to listOf(section.id),
                ),
            )
            // The cell is wrapped in OtherDocumentCell first and then in the large-row wrapper.
            // The returned model is the outer wrapper.
            val wrapper = RowBasicLargeObdeRaWrapper(OtherDocumentCell(cell))
            addCell(wrapper)
            return wrapper
        }
    }
}
