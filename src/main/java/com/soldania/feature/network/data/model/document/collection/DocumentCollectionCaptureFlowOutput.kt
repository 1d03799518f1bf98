/*
 * Wraps the list of capture-flow cards, which is read from JSON through its generated adapter and
 * passed between Android components as a Parcelable. The list defaults to empty.
 */
package com.soldania.feature.network.data.model.document.collection

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DocumentCollectionCaptureFlowOutput(
    @Json(name = "list")
    val list: List<DocumentCollectionCaptureFlowCardOutput> = emptyList()
): IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.apply {
            // The count goes first so that createFromParcel knows how many cards to read, and each
            // card then writes its own fields inline. For example, two cards produce 2, title1,
            // docType1, title2, docType2.
            writeInt(list.size)
            list.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionCaptureFlowOutput> = object : Parcelable.Creator<DocumentCollectionCaptureFlowOutput> {
            override fun createFromParcel(source: Parcel): DocumentCollectionCaptureFlowOutput {
                val size = source.readInt()
                // The capacity comes from the stored count, and a count of 0 yields an empty list.
                val list = ArrayList<DocumentCollectionCaptureFlowCardOutput>(size)
                for (i in 0 until size) {
                    list.add(DocumentCollectionCaptureFlowCardOutput.CREATOR.createFromParcel(source))
                }
                return DocumentCollectionCaptureFlowOutput(
                    list = list,
                )
            }

            override fun newArray(size: Int): Array<DocumentCollectionCaptureFlowOutput?> = arrayOfNulls(size)
        }
    }
}
