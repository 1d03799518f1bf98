/*
 * Supplies items as a Set, so equal items appear only once.
 */
package app.cell

interface ItemProvider {
    fun getItems(): Set<Any>
}
