/*
 * Turns a worker certificate's properties into list rows, and builds the success sheet, for the
 * incomplete-certificate screen. Callers pass a block to build, which runs on the builder that
 * newSection returns. Each buildRow call creates one row and appends it to the current section
 * through addCell.
 */
package app.certificate.incomplete

import app.ui.row.RowItem as CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.cv.certificate.WorkerCertificate.Property
import com.soldania.core.data.model.ds.DSBottomSheet
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import com.soldania.R as IconsR
import app.cell3.StemCellFactory
import com.soldania.R as StringsR

class CertificateIncompleteController(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * The cast holds because newSection below always creates a CertificateRowBuilder, so the block
     * can call buildRow directly.
     */
    fun build(builder: CertificateRowBuilder.() -> Unit): List<CellModel> =
        buildCells { (this as CertificateRowBuilder).builder() }

    fun buildBottomSheet(): DSBottomSheet {
        return DSBottomSheet(
            icon = DSBottomSheet.Icon.VALIDATED,
            title = textSource.getString(StringsR.string.certificate_incomplete_success_title),
            description = textSource.getString(StringsR.string.certificate_incomplete_success_message)
        )
    }

    override fun newSection(sectionId: Int, spanCount: Int) =
        CertificateRowBuilder(sectionId, spanCount)

    inner class CertificateRowBuilder(
        sectionUi: Int,
        _columnCount: Int
    ) : CellBuilder(sectionUi, true, _columnCount) {
        // A checked property gets a green check icon and an unchecked one gets an orange close
        // icon; for index 1 in section 0 the accessibility payload is the strings 0 and 1.
        fun buildRow(index: Int, property: Property, isChecked: Boolean): CellModel {
            val iconResId = when (isChecked) {
                true -> IconsR.drawable.action_check
                false -> IconsR.drawable.action_close
            }
            // This when has no else branch, so adding a Property entry stops compilation until
            // that entry is given a title.
            val titleResId = when (property) {
                Property.DOCUMENT -> StringsR.string.certificate_property_document
                Property.DATE_GET -> StringsR.string.certificate_property_date_get
            }
            val reviewColors = if (isChecked) ThemeColor.GREEN else ThemeColor.ORANGE
            return RowBasicStemCell(
                label = textSource.getString(titleResId),
                themeColor = reviewColors,
                pictoIcon = ImageData.fromResourceId(iconResId),
                accessibilityInfo = defaultInfo.copy(
                    cell = defaultInfo.itemListComposed to listOf(sectionIndex.toString(), index.toString())
                )
            ).also(::addCell)
        }
    }
}
