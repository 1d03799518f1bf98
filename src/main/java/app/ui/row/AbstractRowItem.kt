package app.ui.row

import identity.byHashCode

abstract class AbstractRowItem : RowItem {
    override val id by byHashCode()

    /**
     * Any two instances of the same runtime class compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (javaClass == other?.javaClass)
    }

    override fun hashCode() = System.identityHashCode(this)
}
