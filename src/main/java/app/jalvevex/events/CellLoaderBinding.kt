package app.jalvevex.events

/**
 * An app-wide event after which the screens that show applications load their page again.
 */
interface CellLoaderBinding
