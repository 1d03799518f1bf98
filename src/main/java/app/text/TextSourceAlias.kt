package app.text

/**
 * The text source under the package name some screens import it from.
 */
typealias TextSource = text.TextSource
