package ui.viewholder

/**
 * Marks a view holder whose item spans every column of a staggered grid.
 */
interface FullSpanItem
