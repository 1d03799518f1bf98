/*
 * Wraps a list of chat categories of any type together with a resId. The id derives from resId
 * alone, so two cells with the same resId but different categories get the same id input.
 */
package com.soldania.uikit.model.cell.stem.chat

import android.os.Parcel
import android.os.Parcelable
import cell.ChatCategoriesCell
import identity.IdDelegates
import app.ui.row.AbstractRowItem

public data class ChatCategoriesStemCell(
    private val resId: Int,
    override val categories: List<@kotlin.jvm.JvmSuppressWildcards Any?>,
) : AbstractRowItem(), ChatCategoriesCell, Parcelable {
    override val indent: Int get() = resId

    override val id: String by IdDelegates.fromPayload(indent)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resId)
        dest.writeInt(categories.size)
        // writeValue tags each element with its type so that readValue can rebuild it; an element
        // of a type Parcel cannot write throws at this point.
        categories.forEach { dest.writeValue(it) }
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ChatCategoriesStemCell> = object : Parcelable.Creator<ChatCategoriesStemCell> {
            override fun createFromParcel(parcel: Parcel): ChatCategoriesStemCell = ChatCategoriesStemCell(
                parcel.readInt(),
                ArrayList(List(parcel.readInt()) { parcel.readValue(ChatCategoriesStemCell::class.java.classLoader) }),
            )

            override fun newArray(size: Int): Array<ChatCategoriesStemCell?> = arrayOfNulls(size)
        }
    }
}
