/*
 * Models a worker document result that wraps a list of DocumentOutput. It is read from JSON
 * through its Moshi adapter and sent between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerDocumentResultOutput(
    @param:FieldOverride(name = "list")
    val list: List<DocumentOutput>
) : IziCoreNetworkObject(), Parcelable {

    companion object CREATOR : Parcelable.Creator<WorkerDocumentResultOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentResultOutput {
            // The count written first tells how many DocumentOutput records follow. For example,
            // two items are read as size 2, followed by two createFromParcel calls in sequence,
            // each consuming one item's fields.
            val size = parcel.readInt()
            val list = ArrayList<DocumentOutput>(size)
            repeat(size) {
                list.add(DocumentOutput.CREATOR.createFromParcel(parcel))
            }
            return WorkerDocumentResultOutput(list)
        }

        override fun newArray(size: Int): Array<WorkerDocumentResultOutput?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each item writes itself inline after the count, which matches the loop in
        // createFromParcel.
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }
}
