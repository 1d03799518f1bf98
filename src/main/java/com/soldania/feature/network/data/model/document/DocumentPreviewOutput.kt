/*
 * Wraps a list of DocumentOutput sides, which defaults to empty. It crosses Android components as
 * a Parcelable by writing the element count followed by each element's own parcel form, and
 * ParcelCreator reads them back in that order.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class DocumentPreviewOutput(
    @FieldOverride(name = "sides")
    val sides: List<DocumentOutput> = listOf()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count tells ParcelCreator how many DocumentOutput records to read back; only sides
        // goes into the parcel.
        dest.writeInt(sides.size)
        sides.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentPreviewOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DocumentPreviewOutput> {
        override fun createFromParcel(parcel: Parcel): DocumentPreviewOutput {
            val sizeSides = parcel.readInt()
            // Reads the count, then decodes that many elements in order through
            // DocumentOutput.CREATOR; a count of 0 gives an empty list.
            val sides = (0 until sizeSides).map { DocumentOutput.CREATOR.createFromParcel(parcel) }

            return DocumentPreviewOutput(sides)
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentPreviewOutput>(size)
    }
}
