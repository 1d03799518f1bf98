package app.cell2

import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.details.MissionDetailHeader
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.ThemeColor
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import rowcell.CellModel

/**
 * The mission detail's header: the mission's title and subtitle, its status with its icon and
 * colour, and the contract type; drawn as a basic row.
 */
data class HeaderCell(
    val modelLink: MissionDetailHeader,
    val title: String,
    val subTitle: String,
    val icon: ImageData,
    val iconBackgroundColor: ThemeColor,
    val topLeftText: String,
    val bottomRightText: String,
    override val accessibilityInfo: RowBasicAccessibilityInfo?,
) : CellModel by RowBasicStemCell(
    label = topLeftText,
    sublabel = bottomRightText,
    chipText = title,
    themeColor = iconBackgroundColor,
    status = subTitle,
    pictoIcon = icon,
    accessibilityInfo = accessibilityInfo,
)
