package ui.items

/**
 * Marks the holders of a grid: VerticalSpacingDecoration spaces only these.
 */
interface GridItemViewHolder
