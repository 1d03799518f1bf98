package app.facematch2

import app.ui.row.BinderItem
import rowcell.CellModel

/**
 * Wraps a [CellModel] so that it can be bound as a [BinderItem], delegating all cell members to [wrapped].
 */
data class FaceMatchCell(override val wrapped: CellModel) : BinderItem, CellModel by wrapped {
    /**
     * Equality depends only on wrapped, so two wrappers around equal cells compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FaceMatchCell) return false
        if (wrapped != other.wrapped) return false
        return true
    }

    /**
     * Hashes only wrapped so that hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        return wrapped.hashCode()
    }
}
