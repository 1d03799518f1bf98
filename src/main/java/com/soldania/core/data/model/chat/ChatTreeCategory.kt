/*
 * Carries a titled category of chat tree items, with optional tracking positions, across Android
 * Parcels. Each class writes its fields in a fixed order in writeToParcel, and its Parcel
 * constructor reads them back in exactly that order, so both sides must change together. The
 * category nests its items and tracker by calling their write methods and CREATORs directly, not
 * through writeParcelable.
 */
package com.soldania.core.data.model.chat

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class ChatTreeCategory(
    override val id: String,
    val title: String,
    val items: List<ChatTreeItem>,
    val trackerData: TrackerData? = null,
): Parcelable, Identifiable {

    /**
     * The !! on id and title throws if a null string was stored.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<ChatTreeItem>(size).apply {
                repeat(size) {
                    add(ChatTreeItem.CREATOR.createFromParcel(parcel))
                }
            }
        },
        if (parcel.readInt() == 0) null else TrackerData.CREATOR.createFromParcel(parcel),
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeInt(items.size)
        // Items go in with no class name, so the reader assumes every entry is a ChatTreeItem.
        items.forEach { it.writeToParcel(parcel, flags) }
        if (trackerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trackerData.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChatTreeCategory> {
        override fun createFromParcel(parcel: Parcel): ChatTreeCategory {
            return ChatTreeCategory(parcel)
        }

        override fun newArray(size: Int): Array<ChatTreeCategory?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each nullable int is written as a presence flag, followed by the value only when present.
     */
    data class TrackerData(
        val sectionIndex: Int?,
        val itemIndex: Int?,
        val trackerId: String?,
    ): Parcelable {

        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (sectionIndex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(sectionIndex)
            }
            if (itemIndex == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(itemIndex)
            }
            // trackerId needs no flag, since writeString and readString carry null themselves.
            parcel.writeString(trackerId)
        }

        companion object CREATOR : Parcelable.Creator<TrackerData> {
            override fun createFromParcel(parcel: Parcel): TrackerData {
                return TrackerData(parcel)
            }

            override fun newArray(size: Int): Array<TrackerData?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class ChatTreeItem(
        override val id: String,
        val title: String,
        val taxonomy: String,
        val question: String,
    ): Parcelable, Identifiable {

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(title)
            parcel.writeString(taxonomy)
            parcel.writeString(question)
        }

        companion object CREATOR : Parcelable.Creator<ChatTreeItem> {
            override fun createFromParcel(parcel: Parcel): ChatTreeItem {
                return ChatTreeItem(parcel)
            }

            override fun newArray(size: Int): Array<ChatTreeItem?> {
                return arrayOfNulls(size)
            }
        }

    }
}
