/*
 * Builds the clickable rows of a home list page on top of StemCellFactory. The factory creates a
 * RowSection through newSection, and each build method of that section creates one
 * RowBasicStemCell with a fixed style, icon, title and description. It appends the cell to the
 * section with addCell and returns it. Text and accessibility data come from the enclosing page's
 * textSource and baseAccessibilityInfo. Calling a builder twice therefore adds two identical rows.
 */
package app.profile.injection

import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import app.res.drawables.DrawableResources
import resources.StringRes
import app.ui.row.RowItem
import app.cell3.StemCellFactory
import app.profile.CellStyles

class HomeRowsPage(dependencies: StemCellFactory.Dependencies) : StemCellFactory(dependencies) {

    /**
     * Called by the parent factory to get a section; each call returns a new RowSection with the
     * given depth and style.
     */
    override fun newSection(depth: Int, cellStyle: Int): RowSection {
        return RowSection(depth, cellStyle)
    }

    /**
     * An inner class, so the builders can reach the outer page's textSource and
     * baseAccessibilityInfo through this@HomeRowsPage.
     */
    inner class RowSection(
        depth: Int,
        cellStyle: Int,
    ) : StemCellFactory.CellBuilder(depth, true, cellStyle) {

        /**
         * The cellStyle argument shadows the constructor parameter and only feeds the
         * accessibility badge text.
         */
        fun buildAvailabilityRow(cellStyle: Int): RowItem {
            // Accessibility copies the base info, pairs itemListComposed with the row's tag, and
            // keeps the badge's first element while setting its list to the style as text, e.g.
            // cellStyle 3 gives listOf("3").
            val cell = RowBasicStemCell(
                resId = CellStyles.availability,
                pictoIcon = ImageData.fromResourceId(DrawableResources.availabilityIcon),
                label = this@HomeRowsPage.textSource.getString(StringRes.availabilityTitle),
                sublabel = this@HomeRowsPage.textSource.getString(StringRes.availabilityDescription),
                accessibilityInfo = this@HomeRowsPage.baseAccessibilityInfo.copy(
                    cell = this@HomeRowsPage.baseAccessibilityInfo.itemListComposed to listOf("AVAILABILITY"),
                    badgeComposed = this@HomeRowsPage.baseAccessibilityInfo.badgeComposed.first to listOf(cellStyle.toString()),
                ),
                isClickable = true,
            )
            val item = cell
            // Adding before returning means the caller gets back the same instance the section now
            // holds.
            addCell(item)
            return item
        }

        /**
         * Same construction as the availability row, with the mission icon, texts and "MISSION"
         * tag.
         */
        fun buildMissionRow(cellStyle: Int): RowItem {
            val cell = RowBasicStemCell(
                resId = CellStyles.jobs,
                pictoIcon = ImageData.fromResourceId(DrawableResources.missionIcon),
                label = this@HomeRowsPage.textSource.getString(StringRes.missionTitle),
                sublabel = this@HomeRowsPage.textSource.getString(StringRes.missionDescription),
                accessibilityInfo = this@HomeRowsPage.baseAccessibilityInfo.copy(
                    cell = this@HomeRowsPage.baseAccessibilityInfo.itemListComposed to listOf("MISSION"),
                    badgeComposed = this@HomeRowsPage.baseAccessibilityInfo.badgeComposed.first to listOf(cellStyle.toString()),
                ),
                isClickable = true,
            )
            val item = cell
            addCell(item)
            return item
        }

        /**
         * Same pattern, tagged "SCHEDULE_FLEXIBILITY" for accessibility.
         */
        fun buildScheduleRow(cellStyle: Int): RowItem {
            val cell = RowBasicStemCell(
                resId = CellStyles.contracts,
                pictoIcon = ImageData.fromResourceId(DrawableResources.scheduleFlexibilityIcon),
                label = this@HomeRowsPage.textSource.getString(StringRes.scheduleFlexibilityTitle),
                sublabel = this@HomeRowsPage.textSource.getString(StringRes.scheduleFlexibilityDescription),
                accessibilityInfo = this@HomeRowsPage.baseAccessibilityInfo.copy(
                    cell = this@HomeRowsPage.baseAccessibilityInfo.itemListComposed to listOf("SCHEDULE_FLEXIBILITY"),
                    badgeComposed = this@HomeRowsPage.baseAccessibilityInfo.badgeComposed.first to listOf(cellStyle.toString()),
                ),
                isClickable = true,
            )
            val item = cell
            addCell(item)
            return item
        }

        /**
         * Same pattern, tagged "TRAVEL" for accessibility.
         */
        fun buildTravelRow(cellStyle: Int): RowItem {
            val cell = RowBasicStemCell(
                resId = CellStyles.locations,
                pictoIcon = ImageData.fromResourceId(DrawableResources.travelIcon),
                label = this@HomeRowsPage.textSource.getString(StringRes.travelTitle),
                sublabel = this@HomeRowsPage.textSource.getString(StringRes.travelDescription),
                accessibilityInfo = this@HomeRowsPage.baseAccessibilityInfo.copy(
                    cell = this@HomeRowsPage.baseAccessibilityInfo.itemListComposed to listOf("TRAVEL"),
                    badgeComposed = this@HomeRowsPage.baseAccessibilityInfo.badgeComposed.first to listOf(cellStyle.toString()),
                ),
                isClickable = true,
            )
            val item = cell
            addCell(item)
            return item
        }
    }
}
