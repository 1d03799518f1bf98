package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces a vertical list's items: a gap above each item but the first, and a margin on both sides. */
class ListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val gap = context.resources.getDimensionPixelSize(R.dimen.list_item_gap)
    private val margin = context.resources.getDimensionPixelSize(R.dimen.list_item_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(margin, if (position > 0) gap else 0, margin, 0)
    }
}
