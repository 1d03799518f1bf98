/*
 * A chip-group row item built from a list of chat category chips. Its stable id comes from the
 * payload, the resource id or the chips. The resource id doubles as the indent value, and the
 * clickable flag is reported as isExpandable. equals and hashCode cover all seven constructor
 * values, so lists can tell changed rows apart.
 */
package obdera

import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.ChatCategoryCell
import app.ui.row.ChipGroupItem
import identity.IdDelegates
import identity.Identifiable

class ChipGroupStemCell(
        override val chips: List<ChatCategoryCell>,
        override val isSingleLine: Boolean = false,
        private val customState: List<Any?> = emptyList(),
        private val isClickable: Boolean = true,
        override val isEnabled: Boolean = true,
        private val resId: Int = 0,
        override val payload: Parcelable? = null,
) : AbstractRowItem(), ChipGroupItem {

    // Id comes from the payload if it has one, else from the resource id, else from the chip ids.
    override val id: String by
            when {
                // This branch is taken only when the payload implements Identifiable.
                payload is Identifiable -> IdDelegates.fromId(payload)
                // Any non-zero resId wins over the chips, whatever they hold.
                resId != 0 -> IdDelegates.fromPayload(resId)
                else -> IdDelegates.fromPayload(chips.joinToString(transform = ChatCategoryCell::id))
            }

    /**
     * Reports the resource id; 0 when none was given.
     */
    override val indent: Int
        get() = resId

    /**
     * Reports the clickable flag, which defaults to true.
     */
    override val isExpandable: Boolean
        get() = isClickable

    /**
     * Compares each constructor value, with the list compared element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChipGroupStemCell) return false

        if (chips != other.chips) return false
        if (isSingleLine != other.isSingleLine) return false
        if (customState != other.customState) return false
        if (isClickable != other.isClickable) return false
        if (isEnabled != other.isEnabled) return false
        if (resId != other.resId) return false
        if (payload != other.payload) return false

        return true
    }

    /**
     * Combines the same fields in the same order as equals, with multiplier 31, so equal cells
     * hash equally. A null payload adds 0.
     */
    override fun hashCode(): Int {
        var result = chips.hashCode()
        result = 31 * result + isSingleLine.hashCode()
        result = 31 * result + customState.hashCode()
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field for debugging.
     */
    override fun toString(): String {
        return "ChipGroupObdeRa(chips=$chips, isSingleLine=$isSingleLine, customState=$customState, isClickable=$isClickable, isEnabled=$isEnabled, resId=$resId, payload=$payload)"
    }


}
