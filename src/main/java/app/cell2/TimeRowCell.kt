package app.cell2

import com.soldania.core.data.model.ImageData
import com.soldania.core.data.model.mission.details.MissionDetailTime
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.stem.row.RowBasicStemCell
import rowcell.CellModel

/**
 * The mission detail's time row: the dates, the hours, the duration and its unit, the working
 * days and the day/night icon; drawn as a basic row.
 */
data class TimeRowCell(
    val modelLink: MissionDetailTime,
    val time: String,
    val duration: CharSequence,
    val salary: String,
    val bonus: CharSequence,
    val remark: List<Int>,
    val icon: ImageData,
    override val accessibilityInfo: RowBasicAccessibilityInfo?,
) : CellModel by RowBasicStemCell(
    label = time,
    sublabel = duration,
    status = salary,
    caption = bonus,
    pictoIcon = icon,
    accessibilityInfo = accessibilityInfo,
)
