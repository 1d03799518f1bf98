/*
 * A text row item whose bind fills a title and an optional subtitle in the cell_list_text layout;
 * the subtitle view is hidden when its text is null or empty.
 */
package listcell

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import cell.CellItem
import celltype.CellType

/** A text row: a title and, when set, a line below it. */
data class ListCell(
    private val id: String,
    val title: String,
    val subtitle: String?,
    private val type: CellType,
    private val payload: Any? = null,
) : CellItem {
    override fun id() = id

    override fun type() = type

    override fun payload() = payload

    /**
     * Delegates to the companion so other rows can reuse this layout id without an instance.
     */
    override fun viewType() = Companion.viewType()

    override fun bind(view: View) {
        ViewCompat.requireViewById<TextView>(view, R.id.cell_title).setText(title)
        val subtitleView = ViewCompat.requireViewById<TextView>(view, R.id.cell_subtitle)
        subtitleView.setText(subtitle)
        subtitleView.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    companion object {
        fun viewType(): Int = R.layout.cell_list_text
    }
}
