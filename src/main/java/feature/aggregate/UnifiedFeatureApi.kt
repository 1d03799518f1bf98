package feature.aggregate

import app.ui.model.HeaderItem
import app.ui.model.HintHolder
import row.ExpandableRowItem
import app.ui.row.RowItem

/**
 * Combines four interfaces, with the header row's sublabel, chips, line mode and view id; it has no
 * hint and no checked state.
 */
interface UnifiedFeatureApi : RowItem, HeaderItem, HintHolder, ExpandableRowItem {
    val sublabel: CharSequence?

    val chips: List<*>

    val isSingleLine: Boolean

    val resId: Int

    override fun getHint(): CharSequence? = null

    override val isChecked: Boolean?
        get() = null
}
