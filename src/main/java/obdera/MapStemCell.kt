/*
 * A map row item that shows an image and may carry accessibility info. Its stable id comes from
 * the payload, the resource id or the image. The resource id is reported as indent, and the
 * clickable flag as isExpandable. equals and hashCode cover all seven constructor values.
 */
package obdera

import android.os.Parcelable
import app.ui.row.AbstractRowItem
import app.ui.row.MapItem
import com.soldania.core.data.model.ImageData
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable

/**
 * accessibilityInfo has no default, so every caller must pass it, even as null.
 */
class MapStemCell(
        override val image: ImageData,
        private val customState: List<Any?> = emptyList(),
        private val isClickable: Boolean = true,
        override val isEnabled: Boolean = true,
        private val resId: Int = 0,
        override val payload: Parcelable? = null,
        override val accessibilityInfo: RowBasicAccessibilityInfo?
) : AbstractRowItem(), MapItem {

    // Id comes from the payload if it has one, else from the resource id, else from the image.
    override val id: String by
            when {
                // Only a payload that implements Identifiable supplies the id.
                payload is Identifiable -> IdDelegates.fromId(payload)
                // A non-zero resId is used ahead of the image.
                resId != 0 -> IdDelegates.fromPayload(resId)
                else -> IdDelegates.fromPayload(image)
            }

    /**
     * Returns resId; 0 when none was given.
     */
    override val indent: Int
        get() = resId

    /**
     * Returns isClickable, true unless turned off.
     */
    override val isExpandable: Boolean
        get() = isClickable

    /**
     * Two cells are equal only when all seven values match, including accessibilityInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapStemCell) return false

        if (image != other.image) return false
        if (customState != other.customState) return false
        if (isClickable != other.isClickable) return false
        if (isEnabled != other.isEnabled) return false
        if (resId != other.resId) return false
        if (payload != other.payload) return false
        if (accessibilityInfo != other.accessibilityInfo) return false

        return true
    }

    /**
     * Mixes the same seven values as equals, so equal cells share a hash. Null payload or
     * accessibility info counts as 0.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + customState.hashCode()
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + (payload?.hashCode() ?: 0)
        result = 31 * result + (accessibilityInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, for logs.
     */
    override fun toString(): String {
        return "MapObdeRa(image=$image, customState=$customState, isClickable=$isClickable, isEnabled=$isEnabled, resId=$resId, payload=$payload, accessibilityInfo=$accessibilityInfo)"
    }


}
