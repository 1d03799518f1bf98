/*
 * Holds the display data for one status row: status text with an optional icon, an hour count and
 * nested CellModel items.
 */
package timesheet.ixsazo

import app.ui.row.AbstractRowItem
import rowcell.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class StatusChipsCell(
    val status: CharSequence,
    val statusIcon: ImageData?,
    val hourCount: CharSequence,
    val resId: Int,
    val customState: List<CellModel>,
    val isClickable: Boolean = false,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem() {

    /**
     * The row id is derived from resId alone, not from any displayed text.
     */
    override val id: String by IdDelegates.fromPayload(resId)

    override val isChecked: Boolean? get() = null
}
