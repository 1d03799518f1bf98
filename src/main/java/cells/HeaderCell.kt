/*
 * Row item holding the display data for a header row: status, title, location, salary, tags and
 * custom state, with accessibility info passed through to the row.
 */
package cells

import app.ui.row.AbstractRowItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

internal data class HeaderCell(
    val resId: Int,
    val status: CharSequence?,
    val statusIcon: ImageData?,
    val title: CharSequence,
    val location: CharSequence,
    val salary: CharSequence,
    val tagList: List<CharSequence?>,
    val customState: List<Int>,
    override val accessibilityInfo: RowBasicAccessibilityInfo?,
) : AbstractRowItem() {
    override val id: String by IdDelegates.fromPayload(resId)

    /**
     * Never reports a checked state.
     */
    override val isChecked: Boolean? get() = null
}
