/*
 * Builds the mission-home list as cell models on top of StemCellFactory. build runs a Rows DSL
 * block inside buildCells, and newSection is overridden to return Rows. The casts to Rows in build
 * and missionHomeSection therefore depend on the base factory creating its sections through
 * newSection. Each mission add method follows the same path. It loads an icon resource and a title
 * and subtitle string, copies defaultInfo with the mission id name (and, for the indexed variants,
 * the index as badge text), and wraps a clickable RowBasicStemCell in the large row wrapper. It
 * then appends that wrapper with addCell and returns it.
 */
package mission.home

import app.cell3.StemCellFactory
import app.res.StringRes
import app.res.drawables.DrawableResources
import app.row.cell.RowBasicLargeStemCell as RowBasicLargeStemCellWrapper
import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.MissionHome
import com.soldania.uikit.model.SectionType
import com.soldania.uikit.model.cell.stem.TitleStemCell
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import obdera.TitleBigStemCell

class MissionHomeSection2(dependencies: StemCellFactory.Dependencies) :
    StemCellFactory(dependencies) {

    /**
     * The cast throws ClassCastException if the receiver is ever not a Rows.
     */
    fun build(builder: Rows.() -> Unit): List<Any> = buildCells { (this as Rows).builder() }

    /**
     * The section index and visible-cell limit are passed through unchanged to the Rows builder.
     */
    override fun newSection(sectionIndex: Int, maxVisibleCellCount: Int) =
        Rows(sectionIndex, maxVisibleCellCount)

    /**
     * As an inner class, Rows reads textSource from the enclosing factory instance, which is why
     * the strings are fetched through this@MissionHomeSection2.
     */
    inner class Rows(
        sectionIndex: Int,
        maxVisibleCellCount: Int
    ) : CellBuilder(sectionIndex, true, maxVisibleCellCount) {
        /** A section of mission home rows. */
        fun missionHomeSection(builder: Rows.() -> Unit) = section { (this as Rows).builder() }

        // The same index feeds both pictoBadge and the badge text, so the shown and the spoken
        // badge agree: index 3 gives pictoBadge 3 and a badge text list of "3".
        fun addMissionCard(mission: MissionHome, index: Int): CellModel {
            val defaultData = ImageData.fromResource(DrawableResources.missionCardIcon)
            val title1 = this@MissionHomeSection2.textSource.getString(StringRes.missionCardTitle)
            val subtitle1 = this@MissionHomeSection2.textSource.getString(StringRes.missionCardSubtitle)
            // copy keeps every other defaultInfo field; the cell pair reuses defaultInfo's
            // itemListComposed template filled with the mission id name, and the badge keeps its
            // template and swaps only the argument list.
            val info = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(mission.id.name),
                badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString())
            )

            val missionCard = RowBasicStemCell(
                label = title1,
                sublabel = subtitle1,
                payload = mission,
                accessibilityInfo = info,
                pictoIcon = defaultData,
                pictoBadge = index,
                isClickable = true
            )
            // The returned wrapper is the same object that was added, so a caller holding it
            // refers to the cell in the section.
            val cell = RowBasicLargeStemCellWrapper(missionCard)
            addCell(cell)
            return cell
        }

        // It carries no badge and no badgeText.
        fun addMissionSummary(mission: MissionHome): CellModel {
            val defaultData = ImageData.fromResource(DrawableResources.missionSummaryIcon)
            val title1 = this@MissionHomeSection2.textSource.getString(StringRes.missionSummaryTitle)
            val subtitle1 = this@MissionHomeSection2.textSource.getString(StringRes.missionSummarySubtitle)
            // badgeComposed is not overridden, so it stays as it is in defaultInfo.
            val info = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(mission.id.name),
            )

            val missionSummary = RowBasicStemCell(
                label = title1,
                sublabel = subtitle1,
                payload = mission,
                accessibilityInfo = info,
                pictoIcon = defaultData,
                isClickable = true
            )
            val cell = RowBasicLargeStemCellWrapper(missionSummary)
            addCell(cell)
            return cell
        }

        // Same shape as addMissionSummary: no index parameter, no pictoBadge and no badge text,
        // only the mission id name in the accessibility info.
        fun addMissionStatus(mission: MissionHome): CellModel {
            val defaultData = ImageData.fromResource(DrawableResources.missionStatusIcon)
            val title1 = this@MissionHomeSection2.textSource.getString(StringRes.missionStatusTitle)
            val subtitle1 = this@MissionHomeSection2.textSource.getString(StringRes.missionStatusSubtitle)
            val info = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(mission.id.name),
            )

            val missionStatus = RowBasicStemCell(
                label = title1,
                sublabel = subtitle1,
                payload = mission,
                accessibilityInfo = info,
                pictoIcon = defaultData,
                isClickable = true
            )
            val cell = RowBasicLargeStemCellWrapper(missionStatus)
            addCell(cell)
            return cell
        }

        // badge is set from index, and badgeText is set from the same index in the copy along
        // with itemId.
        fun addMissionDetails(mission: MissionHome, index: Int): CellModel {
            val defaultData = ImageData.fromResource(DrawableResources.missionDetailsIcon)
            val title1 = this@MissionHomeSection2.textSource.getString(StringRes.missionDetailsTitle)
            val subtitle1 = this@MissionHomeSection2.textSource.getString(StringRes.missionDetailsSubtitle)
            val info = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(mission.id.name),
                badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString())
            )

            // pictoBadge and the badge text built just above both come from index, so changing one
            // without the other makes the shown badge and the spoken badge disagree.
            val missionDetails = RowBasicStemCell(
                label = title1,
                sublabel = subtitle1,
                payload = mission,
                accessibilityInfo = info,
                pictoIcon = defaultData,
                pictoBadge = index,
                isClickable = true
            )
            val cell = RowBasicLargeStemCellWrapper(missionDetails)
            addCell(cell)
            return cell
        }

        // Unlike the mission rows, this neither calls addCell nor returns a model; it hands the
        // notice string to createMessageState.
        fun addNoticeRow() {
            val stringNotice = this@MissionHomeSection2.textSource.getString(StringRes.missionNotice)
            val text = stringNotice
            createMessageState(message = text)
        }

        // Starts a RAW section headed by a big title that wraps a TitleStemCell with the
        // unmodified defaultInfo; sectionBuilder is passed through to buildSection to fill that
        // section.
        fun addTitleSection(sectionBuilder: (Any?) -> Unit) {

            val title = this@MissionHomeSection2.textSource.getString(StringRes.missionSectionTitle)
            buildSection(
                TitleBigStemCell(
                    TitleStemCell(
                        title,
                        accessibilityInfo = defaultInfo,
                    )
                ),
                sectionType = SectionType.RAW,
                sectionBuilder = sectionBuilder,
            )
        }

        // Same indexed pattern as addMissionCard, with the location icon and strings; index sets
        // both pictoBadge and the badge text.
        fun addMissionLocation(mission: MissionHome, index: Int): CellModel {
            val defaultData = ImageData.fromResource(DrawableResources.missionLocationIcon)
            val title1 = this@MissionHomeSection2.textSource.getString(StringRes.missionLocationTitle)
            val subtitle1 = this@MissionHomeSection2.textSource.getString(StringRes.missionLocationSubtitle)
            val info = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(mission.id.name),
                badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString())
            )

            val missionLocation = RowBasicStemCell(
                label = title1,
                sublabel = subtitle1,
                payload = mission,
                accessibilityInfo = info,
                pictoIcon = defaultData,
                pictoBadge = index,
                isClickable = true
            )
            val cell = RowBasicLargeStemCellWrapper(missionLocation)
            addCell(cell)
            return cell
        }

        // Same indexed pattern again, with the salary icon and strings.
        fun addMissionSalary(mission: MissionHome, index: Int): CellModel {
            val defaultData =
                ImageData.fromResource(DrawableResources.missionSalaryIcon)
            val title1 = this@MissionHomeSection2.textSource.getString(StringRes.missionSalaryTitle)
            val subtitle1 = this@MissionHomeSection2.textSource.getString(StringRes.missionSalarySubtitle)
            val info = defaultInfo.copy(
                cell = defaultInfo.itemListComposed to listOf(mission.id.name),
                badgeComposed = defaultInfo.badgeComposed.first to listOf(index.toString())
            )

            val missionSalary = RowBasicStemCell(
                label = title1,
                sublabel = subtitle1,
                payload = mission,
                accessibilityInfo = info,
                pictoIcon = defaultData,
                pictoBadge = index,
                isClickable = true
            )
            // As with the other rows, the cell is added before it is returned, so calling this
            // twice adds two cells for the same mission.
            val cell = RowBasicLargeStemCellWrapper(missionSalary)
            addCell(cell)
            return cell
        }

    }

}
