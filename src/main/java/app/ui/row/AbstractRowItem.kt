package app.ui.row

import identity.byHashCode

abstract class AbstractRowItem : RowItem {
    override val id by byHashCode()

    /**
     * An instance compares equal only to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return false
    }

    override fun hashCode() = System.identityHashCode(this)
}
