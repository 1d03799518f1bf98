/*
 * Models a chat bubble with an optional title, text, bubble type, a list of action buttons, an
 * optional icon index, an enabled flag, resId, payload and accessibility info, and exposes resId
 * as indent. writeToParcel lays the fields out in one order, and CREATOR reads them back
 * positionally in that same order. The action list is the only variable-length part, so its count
 * must be written before the buttons.
 */
package com.soldania.uikit.model.cell.stem.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import cell.ChatBubbleCell
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import com.soldania.uikit.model.cell.chat.ChatActionButton
import identity.IdDelegates
import identity.Identifiable
import app.ui.row.AbstractRowItem
import app.text5.TextUtils2

public data class ChatBubbleStemCell(
    override val title: CharSequence? = null,
    override val text: CharSequence,
    override val chatBubbleType: ChatBubbleType,
    override val chatActions: List<ChatActionButton> = emptyList(),
    override val iconIndex: Int? = null,
    override val isEnabled: Boolean = true,
    private val resId: Int = 0,
    override val payload: Parcelable? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : AbstractRowItem(), ChatBubbleCell, Parcelable {
    override val indent: Int get() = resId

    // The id comes from an identifiable payload, else from the resource id, else from title and text.
    override val id: String by (
        if (payload is Identifiable) IdDelegates.fromId(payload as Identifiable)
        else if (indent != 0) IdDelegates.fromPayload(indent)
        else IdDelegates.fromPayload(TextUtils2.orEmpty(title), text)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        TextUtils.writeToParcel(title, dest, flags)
        TextUtils.writeToParcel(text, dest, flags)
        dest.writeString(chatBubbleType.name)
        // Actions go as a count followed by each button's own parcel data, with no per-item flag,
        // so ChatActionButton.CREATOR must consume exactly what each button writes. An empty list
        // writes only 0.
        dest.writeInt(chatActions.size)
        chatActions.forEach { it.writeToParcel(dest, flags) }
        if (iconIndex == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(iconIndex)
        }
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeInt(resId)
        dest.writeParcelable(payload, flags)
        if (accessibilityInfo == null) dest.writeInt(0) else {
            dest.writeInt(1)
            accessibilityInfo.writeToParcel(dest, flags)
        }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ChatBubbleStemCell> = object : Parcelable.Creator<ChatBubbleStemCell> {
            // Positional arguments follow the constructor order, which is also the write order.
            // Unlike the attachment bubble, there is no isClickable slot here, so the two layouts
            // are not interchangeable.
            override fun createFromParcel(parcel: Parcel): ChatBubbleStemCell = ChatBubbleStemCell(
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                ChatBubbleType.valueOf(parcel.readString()!!),
                ArrayList(List(parcel.readInt()) { ChatActionButton.CREATOR.createFromParcel(parcel) }),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readParcelable(ChatBubbleStemCell::class.java.classLoader),
                if (parcel.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ChatBubbleStemCell?> = arrayOfNulls(size)
        }
    }
}
