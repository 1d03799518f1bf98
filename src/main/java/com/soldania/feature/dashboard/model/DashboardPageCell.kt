/*
 * Defines a dashboard card cell that holds a card's text, icon, illustration and click state, and
 * that can be passed through an Android Parcel. Its id comes from the payload when that is a
 * ValueHolder, and from cardId otherwise. Equality, hashing and toString all use the same eleven
 * stored constructor values. writeToParcel and Creator.createFromParcel must write and read those
 * values in the same order and encoding for a round trip to rebuild the cell.
 */
package com.soldania.feature.dashboard.model

import android.os.Parcel
import android.os.Parcelable
import cards.CardContent
import cells.BaseStemCell
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import delegates.ValueHolder
import delegates.ValueHolderFactory

/**
 * Serves only as a namespace for ContentCardCell and declares no members of its own.
 */
interface DashboardPageCell {

    /**
     * hasActionIcon and isClickable both default to action != null, so passing action = "Open"
     * without either one makes both true, while leaving action null makes both false. Each
     * constructor value is kept in a property below for equals, hashCode, toString and the parcel
     * code; cardId and action are private and are read only there.
     */
    class ContentCardCell(
        payload: Parcelable? = null,
        cardId: String,
        title: String? = null,
        description: String,
        action: String? = null,
        actionEmojiIcon: String? = null,
        hasActionIcon: Boolean = action != null,
        illustrationUrl: String? = null,
        isClickable: Boolean = action != null,
        customState: List<Number> = emptyList(),
        accessibilityInfo: RowBasicAccessibilityInfo? = null
    ) : BaseStemCell(), CardContent, Parcelable {

        // Taken from the payload when it holds a value, else from the card id.
        override val id: String by if (payload is ValueHolder<*>) {
            // The cast is unchecked because generic types are erased at runtime, so a holder of a
            // different value type is not rejected at this point.
            ValueHolderFactory.fromHolder(payload as ValueHolder<String?>)
        } else {
            ValueHolderFactory.fromValue(cardId)
        }

        override val payload: Parcelable? = payload
        private val cardId: String = cardId
        val title: String? = title
        override val description: String = description
        private val action: String? = action
        val actionEmojiIcon: String? = actionEmojiIcon
        val hasActionIcon: Boolean = hasActionIcon
        val illustrationUrl: String? = illustrationUrl
        override val isClickable: Boolean = isClickable
        override val customState: List<Number> = customState
        override val accessibilityInfo: RowBasicAccessibilityInfo? = accessibilityInfo

        /**
         * Compares the eleven stored values but not id.
         */
        override fun equals(other: Any?) = this === other || (other is ContentCardCell
            && payload == other.payload
            && cardId == other.cardId
            && title == other.title
            && description == other.description
            && action == other.action
            && actionEmojiIcon == other.actionEmojiIcon
            && hasActionIcon == other.hasActionIcon
            && illustrationUrl == other.illustrationUrl
            && isClickable == other.isClickable
            && customState == other.customState
            && accessibilityInfo == other.accessibilityInfo)

        override fun hashCode(): Int {
            // Folds the same fields as equals, multiplying by 31 at each step and counting null as
            // 0, so equal cells hash equally. For example, a null payload starts result at 0, and
            // the next step leaves exactly cardId.hashCode().
            var result = payload?.hashCode() ?: 0
            result = result * 31 + cardId.hashCode()
            result = result * 31 + (title?.hashCode() ?: 0)
            result = result * 31 + description.hashCode()
            result = result * 31 + (action?.hashCode() ?: 0)
            result = result * 31 + (actionEmojiIcon?.hashCode() ?: 0)
            result = result * 31 + hasActionIcon.hashCode()
            result = result * 31 + (illustrationUrl?.hashCode() ?: 0)
            result = result * 31 + isClickable.hashCode()
            result = result * 31 + customState.hashCode()
            result = result * 31 + (accessibilityInfo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "ContentCardCell(" +
            "payload=$payload, " +
            "cardId=$cardId, " +
            "title=$title, " +
            "description=$description, " +
            "action=$action, " +
            "actionEmojiIcon=$actionEmojiIcon, " +
            "hasActionIcon=$hasActionIcon, " +
            "illustrationUrl=$illustrationUrl, " +
            "isClickable=$isClickable, " +
            "customState=$customState, " +
            "accessibilityInfo=$accessibilityInfo" +
            ")"

        /**
         * The field order and encoding here must match createFromParcel exactly: strings go
         * through writeString, booleans are written as 1 or 0, and customState is written as its
         * size followed by that many ints.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeParcelable(payload, flags)
            writeString(cardId)
            writeString(title)
            writeString(description)
            writeString(action)
            writeString(actionEmojiIcon)
            writeInt(if (hasActionIcon) 1 else 0)
            writeString(illustrationUrl)
            writeInt(if (isClickable) 1 else 0)
            writeInt(customState.size)
            for (value in customState) {
                // Each Number is narrowed with toInt, so a 2.7 entry is read back as the Int 2.
                writeInt(value.toInt())
            }
            writeParcelable(accessibilityInfo, flags)
            Unit
        }

        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<ContentCardCell> {

            override fun createFromParcel(parcel: Parcel): ContentCardCell {
                // Uses this class's loader to resolve the payload's concrete Parcelable class.
                val payload = parcel.readParcelable<Parcelable>(ContentCardCell::class.java.classLoader)
                // cardId and description were written from non-null properties, so these !!
                // assertions hold for parcels produced by writeToParcel.
                val cardId = parcel.readString()!!
                val title = parcel.readString()
                val description = parcel.readString()!!
                val action = parcel.readString()
                val actionEmojiIcon = parcel.readString()
                val hasActionIcon = parcel.readInt() != 0
                val illustrationUrl = parcel.readString()
                val isClickable = parcel.readInt() != 0
                val size = parcel.readInt()
                val customState = ArrayList<Number>(size)
                repeat(size) {
                    customState.add(parcel.readInt())
                }
                val accessibilityInfo =
                    parcel.readParcelable<RowBasicAccessibilityInfo>(ContentCardCell::class.java.classLoader)
                return ContentCardCell(
                    payload = payload,
                    cardId = cardId,
                    title = title,
                    description = description,
                    action = action,
                    actionEmojiIcon = actionEmojiIcon,
                    hasActionIcon = hasActionIcon,
                    illustrationUrl = illustrationUrl,
                    isClickable = isClickable,
                    customState = customState,
                    accessibilityInfo = accessibilityInfo
                )
            }

            override fun newArray(size: Int): Array<ContentCardCell?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<ContentCardCell> = Creator()
        }
    }
}
