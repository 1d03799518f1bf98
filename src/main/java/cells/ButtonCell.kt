package cells

import app.ui.row.RowItem
import com.soldania.uikit.model.cell.card.JobOfferCardContent

/**
 * The cell that JobOfferStemCardCell implements: a clickable job offer card.
 */
interface ButtonCell : RowItem {
    val content: JobOfferCardContent

    val isClickable: Boolean

    val customState: List<Int>

    override val isChecked: Boolean?
        get() = null
}
