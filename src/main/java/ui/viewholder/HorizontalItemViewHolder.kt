package ui.viewholder

/**
 * Marks the holders of a horizontal list: HorizontalSpacingDecoration spaces only these.
 */
interface HorizontalItemViewHolder
