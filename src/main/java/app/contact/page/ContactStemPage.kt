/*
 * Builds the contact page's rows: newSection hands out ContactStemSection instances, and each
 * section offers one method per contact row. Each row method wraps a clickable RowBasicStemCell in
 * a RowBasicLargeStemCell and fills it from string, drawable and style resources. It adds the row
 * to the section with addCell and also returns it, with the caller's position shown as the picto
 * badge.
 */
package app.contact.page

import rowcell.CellModel
import app.cell3.StemCellFactory
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.row.cell.RowBasicLargeStemCell
import app.profile.CellStyles
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell

class ContactStemPage(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {
    override fun newSection(baseId: Int, sectionIndex: Int): ContactStemSection {
        return ContactStemSection(baseId, sectionIndex)
    }

    inner class ContactStemSection(baseId: Int, sectionIndex: Int) : CellBuilder(
        baseId,
        true,
        sectionIndex
    ) {
        /**
         * Example: createWorkerContactRow(2) gives a row badged 2 whose accessibility cell keeps
         * defaultInfo's first value and replaces the second with the list WORKER_CONTACT.
         */
        fun createWorkerContactRow(position: Int): CellModel {
            return RowBasicLargeStemCell(
                RowBasicStemCell(
                    label = textSource.getString(StringRes.workerContactTitle),
                    sublabel = textSource.getString(StringRes.workerContactSubtitle),
                    pictoIcon = ImageData.fromResourceId(DrawableResources.workerContactIcon),
                    pictoBadge = position,
                    isClickable = true,
                    resId = CellStyles.workerContactStyle,
                    // Same info as the page default, tagged with this row's key
                    accessibilityInfo = defaultInfo.copy(cell = defaultInfo.cell.first to listOf("WORKER_CONTACT"))
                )
            ).also {
                addCell(it)
            }
        }

        /**
         * Same shape as createWorkerContactRow, differing only in strings, icon, style and the
         * EMERGENCY_CONTACT accessibility key.
         */
        fun createEmergencyContactRow(position: Int): CellModel {
            return RowBasicLargeStemCell(
                RowBasicStemCell(
                    label = textSource.getString(StringRes.emergencyContactTitle),
                    sublabel = textSource.getString(StringRes.emergencyContactSubtitle),
                    pictoIcon = ImageData.fromResourceId(DrawableResources.emergencyContactIcon),
                    pictoBadge = position,
                    isClickable = true,
                    resId = CellStyles.emergencyContactStyle,
                    accessibilityInfo = defaultInfo.copy(cell = defaultInfo.cell.first to listOf("EMERGENCY_CONTACT"))
                )
            ).also {
                addCell(it)
            }
        }
    }

    companion object {
        @JvmField
        val PAGE_TYPE = SPACING
    }
}
