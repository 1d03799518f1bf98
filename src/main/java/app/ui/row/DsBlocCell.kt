package app.ui.row

import app.ui.model.HeaderItem
import app.ui.model.IconHolder
import app.ui.model.TextItem
import com.soldania.uikit.model.Severity

/**
 * The cell that BlocInfoStemCell implements; its renderers read these members, and RowViewHolder
 * binds its title, text and icon through the row-model interfaces.
 */
interface DsBlocCell : RowItem, HeaderItem, TextItem, IconHolder {
    val severity: Severity

    val cta: CharSequence

    val secondaryCta: CharSequence

    val customState: List<Number>

    val isClickable: Boolean

    val resId: Int

    override val isChecked: Boolean?
        get() = null
}
