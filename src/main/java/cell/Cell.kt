package cell

/**
 * A cell of a list page.
 */
interface Cell
