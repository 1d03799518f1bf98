/*
 * Parcels the category list as a count followed by each category's fields, and the creator reads
 * that many categories back in order.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * Representing a chat tree
 * 
 * @property categories The list of categories in the tree
 */
data class ChatTree(
    val categories: List<ChatTreeCategory>
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writing the size first gives the creator its loop bound. With no categories, only 0 is
        // written.
        dest.writeInt(categories.size)
        categories.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatTree> = ChatTreeCreator()
    }

    class ChatTreeCreator : Parcelable.Creator<ChatTree> {

        override fun createFromParcel(parcel: Parcel): ChatTree {
            val nbCategories = parcel.readInt()
            val categories = mutableListOf<ChatTreeCategory>()
            for (i in 0 until nbCategories) {
                // Each category must read exactly what its writeToParcel wrote, or every later
                // category reads from the wrong position.
                categories.add(ChatTreeCategory.CREATOR.createFromParcel(parcel))
            }
            return ChatTree(categories)
        }

        override fun newArray(size: Int): Array<ChatTree?> {
            return arrayOfNulls(size)
        }

    }
}
