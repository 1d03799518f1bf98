package ui.items

/**
 * Marks the holders of a plain list: LastItemDecoration offsets only these.
 */
interface ListItemViewHolder
