package decorationcell

import app.ui.row.RowItem
import com.soldania.uikit.model.DividerType

/**
 * A divider cell: DividerStemCell and the labelled/texted dividers implement it.
 */
interface CellModel : RowItem {
    val type: DividerType

    override val isChecked: Boolean?
        get() = null
}
