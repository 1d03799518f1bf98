/*
 * Parcels each chat action by writing its constant name and reading it back through valueOf; the
 * static CREATOR field is how the Android Parcelable machinery finds the creator.
 */
package com.soldania.uikit.compose.component.atom.chat

import android.os.Parcel
import android.os.Parcelable

enum class ChatActionTest: Parcelable {
    MISSION_SEARCH,
    MISSION_MY_APPLICATION;

    class ChatActionCreator : Parcelable.Creator<ChatActionTest> {
        /**
         * A null string fails the !! check, and a name with no matching constant makes valueOf
         * throw IllegalArgumentException.
         */
        override fun createFromParcel(source: Parcel) = valueOf(source.readString()!!)

        override fun newArray(size: Int): Array<ChatActionTest?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatActionTest> = ChatActionCreator()
    }
}
