package divider

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import ui.decoration.DividerDecoration

/**
 * A divider-sized space (the theme's android:dividerHeight) under every row but the last.
 */
class RowDividerDecoration(context: Context) : DividerDecoration(context, includeEnd = false) {
    override fun setOffsets(outRect: Rect, holder: RecyclerView.ViewHolder) {
        outRect.bottom = dividerSize
    }
}
