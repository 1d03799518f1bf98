/*
 * Represents a loading indicator inside a chat list, with resId, an optional title, a bubble type,
 * an optional icon index and optional accessibility info. Its companion object is itself the
 * Parcelable.Creator named CREATOR, which Kotlin exposes as a static field on the class. That
 * creator reads the fields in the same order that writeToParcel writes them.
 */
package com.soldania.uikit.model.cell.stem.chat

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.ui.row.AbstractRowItem
import chatcell.LoaderCell
import com.soldania.uikit.model.ChatBubbleType
import com.soldania.uikit.model.RowBasicAccessibilityInfo
import identity.IdDelegates

data class ChatLoaderStemCell(
    private val resId: Int,
    override val title: CharSequence? = null,
    override val chatBubbleType: ChatBubbleType,
    override val iconIndex: Int? = null,
    override val accessibilityInfo: RowBasicAccessibilityInfo? = null,
) : LoaderCell, AbstractRowItem(), Parcelable {

    override val indent: Int
        get() = resId

    /**
     * A resId of 0 is treated as unset, so such loaders take the byHashCode branch; because id is
     * declared in the body, it plays no part in equals.
     */
    override val id: String by if (indent != 0) IdDelegates.fromPayload(indent) else IdDelegates.byHashCode()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(resId)
            TextUtils.writeToParcel(title, dest, flags)
            writeString(chatBubbleType.name)
            // iconIndex keeps 0 and null apart with a leading 1 or 0 flag.
            if (iconIndex == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iconIndex)
            }
            if (accessibilityInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                accessibilityInfo.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatLoaderStemCell> {
        override fun createFromParcel(source: Parcel): ChatLoaderStemCell {
            // Arguments are positional: resId, title, type, iconIndex, then accessibility info, in
            // the same order as writeToParcel.
            return ChatLoaderStemCell(
                source.readInt(),
                TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                ChatBubbleType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else RowBasicAccessibilityInfo.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<ChatLoaderStemCell?> {
            return arrayOfNulls(size)
        }

    }
}
