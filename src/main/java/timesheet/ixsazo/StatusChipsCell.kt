package timesheet.ixsazo

import app.ui.row.AbstractRowItem
import cellmodel.CellModel
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class StatusChipsCell(
    val status: CharSequence,
    val statusIcon: ImageData?,
    val hourCount: CharSequence,
    override val resId: Int,
    override val customState: List<CellModel>,
    override val isClickable: Boolean = false,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem() {

    /**
     * The id comes from resId alone, so status, icon and hour count never change it.
     */
    override val id: String by IdDelegates.fromPayload(resId)
}
