package item

/**
 * An item of a list that can be shown disabled.
 */
interface ListItem {
    fun isEnabled(): Boolean
}
