package app.mission.inject

import app.ui.row.TitleCell as CellItem
import rowcell.CellModel
import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.resources.StringRes
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.preapplication.MissionCheckListCertificateAdd
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

/**
 * Builder for creating cells for certificate add screen.
 *
 * @param dependencies The dependencies required by the builder.
 */
class CertificateAddCellBuilder(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Image shown for certificates that are done.
     */
    private val doneImage = ImageData.fromResourceId(DrawableResources.certificateDone)

    /** Image shown for certificates still to add. */
    private val placeholderImage3 = ImageData.fromResourceId(com.soldania.R.drawable.ico_document_small)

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
                textSource.getString(StringRes.certificateRequired)
            } else {
                ""
            }

            // Done rows hide the left image and show the done indicator. Other rows show
            // placeholderImage3 and no indicator.
            val rowCell = RowBasicStemCell(
                label = certificate.title,
                pictoIcon = if (isDone) doneImage else placeholderImage3,
                pictoVisible = !isDone,
                sublabel = isRequiredText,
                actionIcon = if (isDone) doneImage else null,
                isClickable = true,
                payload = certificate,
                accessibilityInfo = defaultInfo.copy(
                    defaultInfo.tag to listOf(certificate.id)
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
            val titleCell = TitleBigStemCell(
                TitleStemCell(
                    title = textSource.getString(StringRes.certificateAddTitle),
                    description = textSource.getString(StringRes.certificateAddSubtitle),
                    accessibilityInfo = defaultInfo
                )
            )
            addCell(titleCell)
            return titleCell
        }
    }

    fun build(builder: ItemBuilder.() -> Unit): List<Any> = buildCells { (this as ItemBuilder).builder() }
}
