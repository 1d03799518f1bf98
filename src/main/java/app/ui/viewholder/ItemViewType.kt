package app.ui.viewholder

import app.R

/**
 * View types with a meaning of their own for the list decorations.
 */
enum class ItemViewType(val id: Int) {
    /** A row that never receives a divider. */
    UNDIVIDED(R.id.rows_view_type_undivided),
}
