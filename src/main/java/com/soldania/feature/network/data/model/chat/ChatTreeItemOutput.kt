/*
 * Holds one chat tree entry with required id, title and taxonomy strings and an optional question,
 * each bound to its same-named JSON key. The parcel stores the four strings in declaration order,
 * and createFromParcel reads them back in that same order.
 */
package com.soldania.feature.network.data.model.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable

@JsonClass(generateAdapter = true)
data class ChatTreeItemOutput(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "taxonomy")
    val taxonomy: String,
    @Json(name = "question")
    val question: String? = null
): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(taxonomy)
        dest.writeString(question)
    }

    companion object CREATOR : Parcelable.Creator<ChatTreeItemOutput> {
        /**
         * question may be null in the parcel and comes back as null, while the other three throw
         * at !! if null.
         */
        override fun createFromParcel(parcel: Parcel): ChatTreeItemOutput = ChatTreeItemOutput(
            id = parcel.readString()!!,
            title = parcel.readString()!!,
            taxonomy = parcel.readString()!!,
            question = parcel.readString(),
        )
        override fun newArray(size: Int): Array<ChatTreeItemOutput?> = arrayOfNulls(size)
    }
}
