package obdera

/** A cell that shows an open or closed status. */
interface StatusCell
