/*
 * Kotlin interface whose title is a non-null CharSequence every implementer must provide.
 */
package app.ui.model

interface HeaderItem {

    val title: CharSequence
}
