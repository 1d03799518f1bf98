/*
 * Holds one titled list of WorkerLanguageOutput entries. A generated Moshi adapter reads it from
 * JSON, and it is passed between Android components through a hand-written Parcelable.
 */
package com.soldania.feature.network.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class WorkerLanguagePageSectionOutput(
    @Json(name = "sectionTitle")
    val sectionTitle: String = "",
    @Json(name = "sectionContent")
    val sectionContent: List<WorkerLanguageOutput> = emptyList(),
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the title, then the item count, then each item in list order. createFromParcel must
     * read them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
       dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        sectionContent.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<WorkerLanguagePageSectionOutput> {
        /**
         * The !! holds because writeToParcel always writes the non-null title. The count read next
         * sizes the list, and each element is then read with WorkerLanguageOutput's own creator.
         */
        override fun createFromParcel(source: Parcel): WorkerLanguagePageSectionOutput = WorkerLanguagePageSectionOutput(
            sectionTitle = source.readString()!!,
            sectionContent = List(source.readInt()) {
                parcelableCreator<WorkerLanguageOutput>().createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<WorkerLanguagePageSectionOutput?> = arrayOfNulls(size)

    }
}
