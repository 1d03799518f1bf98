package app.mission.inject

import app.cell.item.CellItem
import app.cell3.CellModel
import app.cell3.ObdeRaFactory
import app.res.drawables.DrawableResources
import app.res.indicators.IndicatorResources
import app.res.strings.StringRes
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.uikit.model.cell.stem.TitleObdeRa
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa
import obdera.TitleBigObdeRa

/**
 * Builder for creating cells for certificate add screen.
 *
 * @param dependencies The dependencies required by the builder.
 */
class CertificateAddCellBuilder(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    /**
     * Image shown for certificates that are done.
     */
    private val placeholderImage = ImageData.fromResource(DrawableResources.certificateDone)

    /**
     * Each section gets its own ItemBuilder carrying the given baseId and section index.
     */
    override fun newSection(baseId: Int, sectionIndex: Int): ItemBuilder {
        return ItemBuilder(baseId, sectionIndex)
    }

    /**
     * Builder for creating individual cells in certificate add screen.
     *
     * @param baseId The base ID for the cells.
     * @param sectionIndex The index of the section.
     */
    inner class ItemBuilder(baseId: Int, sectionIndex: Int) : CellBuilder(baseId, true, sectionIndex) {

        /**
         * Builds a row cell for a specific certificate.
         *
         * @param certificate The certificate for which the cell is being built.
         * @return The built row cell model.
         */
        fun buildCertificateCell(certificate: MissionCheckListCertificateAdd): CellModel {
            // Only DONE counts as done; every other status is treated as not done.
            val isDone = certificate.status == MissionCheckListCertificateAdd.Status.DONE
            // Certificates that are not required pass an empty string rather than null.
            val isRequiredText = if (certificate.isRequired) {
                resourceProvider.getString(StringRes.certificateRequired)
            } else {
                ""
            }

            // Done rows hide the left image and show the done indicator. Other rows show
            // placeholderImage3 and no indicator.
            val rowCell = RowBasicObdeRa(
                title = certificate.title,
                leftImage = if (isDone) placeholderImage else placeholderImage3,
                leftImageVisible = !isDone,
                isRequired = isRequiredText,
                navIndications = listOfNotNull(if (isDone) IndicatorResources.done else null),
                addRecord = certificate,
                accessibilityInfo = defaultInfo.copy(
                    itemListComposed = defaultInfo.itemListTemplate to listOf(certificate.id),
                    stateDescription = defaultInfo.defaultStateDescription
                )
            )

            // The cell is added to this section and also returned so the caller can keep a
            // reference to it.
            addCell(rowCell)
            return rowCell
        }

        /**
         * Builds a title cell for the certificate section.
         *
         * @return The built title cell model.
         */
        fun buildTitleCell(): CellItem {
            // The title and subtitle always come from fixed string resources, regardless of the
            // certificates shown.
            val titleCell = TitleBigObdeRa(
                TitleObdeRa(
                    title = resourceProvider.getString(StringRes.certificateAddTitle),
                    subTitle = resourceProvider.getString(StringRes.certificateAddSubtitle),
                    accessibilityInfo = defaultInfo
                )
            )
            addCell(titleCell)
            return titleCell
        }
    }
}
