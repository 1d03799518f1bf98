/*
 * Holds a required title and subtitle string, read from JSON by its paired adapter and passed
 * between Android components as a Parcelable that carries just those two strings.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class DocumentProcessingModalOutput(
    @FieldOverride(name = "title")
    val title: String,
    @FieldOverride(name = "subtitle")
    val subtitle: String
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // title is written before subtitle and ParcelCreator reads them in the same order, so
        // swapping either side would exchange the two values.
        dest.writeString(title)
        dest.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentProcessingModalOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DocumentProcessingModalOutput> {
        /**
         * Each !! throws if the parcel yields a null string, because both properties are non-null.
         */
        override fun createFromParcel(parcel: Parcel) = DocumentProcessingModalOutput(parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DocumentProcessingModalOutput>(size)
    }
}
