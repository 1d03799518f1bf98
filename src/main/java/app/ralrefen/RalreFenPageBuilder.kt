package app.ralrefen

import app.cell3.ObdeRaFactory
import app.cells.CellModel
import app.res.drawables.DrawableResources
import app.res.strings.StringRes
import app.resources.ids.ViewIds
import app.row.cell.RowBasicLargeObdeRaWrapper
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.stem.row.RowBasicObdeRa

/**
 * Builds the cells for the absence and delay page. Every section it creates is always visible.
 */
internal class RalreFenPageBuilder(dependencies: ObdeRaFactory.Dependencies) : ObdeRaFactory(dependencies) {

    override fun newSection(
        sectionId: Int,
        layoutType: Int,
    ): RalreFenSection {
        return RalreFenSection(sectionId, layoutType)
    }

    inner class RalreFenSection(
        sectionId: Int,
        layoutType: Int,
    ) : CellBuilder(sectionId, isVisible = true, layoutType = layoutType) {

        /**
         * Appends the absence row to this section and returns it, so each call adds one more row.
         * The badge value is passed through unchanged.
         */
        fun buildAbsenceRow(badgeValue: Int): CellModel {
            // The click detail maps the default tag to "ABSENCES", and that value is what tells
            // this row's clicks apart from the delay row's.
            return RowBasicLargeObdeRaWrapper(
                RowBasicObdeRa(
                    title = textSource.getString(StringRes.absenceTitle),
                    description = textSource.getString(StringRes.absenceDescription),
                    trailingImageData = ImageData.ofResourceId(DrawableResources.icAbsence),
                    badgeValue = badgeValue,
                    showSoftKeyboardOnFocus = true,
                    clickEventDetail = defaultInfo.copy(
                        defaultInfo.tag to listOf("ABSENCES")
                    ),
                    viewBinderId = ViewIds.absenceRow
                )
            ).also { addCell(it) }
        }

        /**
         * Mirrors the absence row but is tagged "DELAYS" and has its own strings, icon and view
         * binder id. It also appends on every call.
         */
        fun buildDelayRow(badgeValue: Int): CellModel {
            return RowBasicLargeObdeRaWrapper(
                RowBasicObdeRa(
                    title = textSource.getString(StringRes.delayTitle),
                    description = textSource.getString(StringRes.delayDescription),
                    trailingImageData = ImageData.ofResourceId(DrawableResources.icDelay),
                    badgeValue = badgeValue,
                    showSoftKeyboardOnFocus = true,
                    clickEventDetail = defaultInfo.copy(
                        defaultInfo.tag to listOf("DELAYS")
                    ),
                    viewBinderId = ViewIds.delayRow
                )
            ).also { addCell(it) }
        }
    }
}
