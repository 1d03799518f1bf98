/*
 * Shows a dashboard card as a list cell. The card's id is the item's id and the whole card is the
 * tap payload. The cell fills cell_dashboard_card, whose layout id is also its view type.
 */
package cards

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import cell.CellItem
import celltype.CellType
import com.soldania.core.data.model.worker.dashboard.WorkerDashboardLightCard

/** A card of the dashboard page: its title, its text, and an arrow when it leads somewhere. */
data class DashboardCardCell(private val card: WorkerDashboardLightCard) : CellItem {
    override fun id() = card.id

    override fun type() = CellType.CARD

    override fun payload() = card

    override fun viewType() = Companion.viewType()

    override fun bind(view: View) {
        val title = ViewCompat.requireViewById<TextView>(view, R.id.card_title)
        title.setText(card.title)
        // A null or empty title removes the title view, so no blank line is left.
        title.visibility = if (card.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        ViewCompat.requireViewById<TextView>(view, R.id.card_subtitle).setText(card.subtitle)
        // The arrow shows exactly when the card has an action.
        ViewCompat.requireViewById<View>(view, R.id.card_action_icon).visibility = if (card.action != null) View.VISIBLE else View.GONE
    }

    companion object {
        fun viewType(): Int = R.layout.cell_dashboard_card
    }
}
