/*
 * Holds a person's identity fields (names, nationality, birth date, gender, birthplace) read from
 * JSON, and makes them Parcelable so they can be passed between Android components. writeToParcel
 * and ParcelCreator.createFromParcel must handle the fields in the same order, because a Parcel
 * carries no field names.
 */
package com.soldania.feature.network.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class DocumentCollectionProfileInputIdOutput(
    @Json(name = "lastname")
    val lastname: String = "",
    @Json(name = "firstname")
    val firstname: String = "",
    @Json(name = "nationality")
    val nationality: String? = null,
    @Json(name = "dob")
    val dob: Date? = null,
    @Json(name = "gender")
    val gender: Int? = null,
    @Json(name = "birthPlace")
    val birthPlace: String = ""
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lastname)
        dest.writeString(firstname)
        dest.writeString(nationality)
        dest.writeSerializable(dob)
        // A null gender is written as a single 0. A present one is written as 1 followed by the
        // value, so gender 2 becomes the ints 1, 2 and the reader knows whether a second int
        // follows.
        if (gender == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(gender)
        }
        dest.writeString(birthPlace)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionProfileInputIdOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DocumentCollectionProfileInputIdOutput> {
        /**
         * Arguments are evaluated left to right, so the reads follow writeToParcel's order; a 0
         * marker gives a null gender without reading another int.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentCollectionProfileInputIdOutput(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<DocumentCollectionProfileInputIdOutput?>(size)
    }
}
