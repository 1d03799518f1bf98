/*
 * Models a chat bubble that carries an attachment: an optional title, text, bubble type, optional
 * icon index, flags, resId, payload and accessibility info. For the AttachmentBubbleCell interface
 * it exposes resId as indent and isClickable as isExpandable, and it derives its id from these
 * values. Serialization uses a fixed field order that CREATOR reads back positionally.
 */
package com.soldania.uikit.model.cell.stem.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cell.AttachmentBubbleCell
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem

data class ChatAttachmentBubbleStemCell(
    override val title: CharSequence?,
    override val text: CharSequence,
    override val chatBubbleType: ChatBubbleType,
    override val iconIndex: Int? = null,
    private val isClickable: Boolean = true,
    override val isEnabled: Boolean = true,
    private val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), AttachmentBubbleCell, Parcelable {
    /**
     * indent and isExpandable are computed getters over the private constructor fields, so the
     * parcel stores only resId and isClickable.
     */
    override val indent: Int get() = resId
    override val isExpandable: Boolean get() = isClickable

    // The id comes from an identifiable payload, else from the resource id, else from the text.
    override val id: String by (
        if (payload is Identifiable) IdDelegates.fromId(payload as Identifiable)
        else if (indent != 0) IdDelegates.fromPayload(indent)
        else IdDelegates.fromPayload(text)
    )

    override fun describeContents(): Int = 0

    /**
     * This field order is the contract with createFromParcel below. title may be null because
     * TextUtils.writeToParcel records a null, and CHAR_SEQUENCE_CREATOR returns it as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeString(chatBubbleType.name)
        // The presence int keeps null and 0 distinct: null writes 0, and 5 writes 1 then 5.
        if (iconIndex == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(iconIndex)
        }
        dest.writeInt(if (isClickable) 1 else 0)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        if (accessibilityInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatAttachmentBubbleStemCell> = object : Parcelable.Creator<ChatAttachmentBubbleStemCell> {
            // Arguments are positional, so they must follow the constructor order: title, text,
            // type, iconIndex, isClickable, isEnabled, resId, payload, then accessibility info.
            override fun createFromParcel(parcel: Parcel): ChatAttachmentBubbleStemCell = ChatAttachmentBubbleStemCell(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                ChatBubbleType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(ChatAttachmentBubbleStemCell::class.java.classLoader),
                if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ChatAttachmentBubbleStemCell?> = arrayOfNulls(size)
        }
    }
}
