/*
 * Wraps a list of WorkerDocumentAutocompleteOutput and makes it Parcelable. It writes the element
 * count and then each element's own parcel form, and ParcelCreator reads them back in the same
 * order. The list has no default value, so every construction must supply it.
 */
package com.soldania.feature.network.data.model.document

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerDocumentAutocompleteListOutput(
    @FieldOverride(name = "workerDocuments")
    val workerDocuments: List<WorkerDocumentAutocompleteOutput>
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many elements follow; each element's own
        // format decides the rest of the layout.
        dest.writeInt(workerDocuments.size)
        workerDocuments.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerDocumentAutocompleteListOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WorkerDocumentAutocompleteListOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerDocumentAutocompleteListOutput {
            val size = parcel.readInt()
            // The list is presized to the count that was read. A negative count makes the
            // ArrayList constructor throw IllegalArgumentException, and zero gives an empty list.
            val documents = ArrayList<WorkerDocumentAutocompleteOutput>(size)
            repeat(size) {
                // Elements are read in the order they were written, and each call continues where
                // the previous element ended.
                documents.add(WorkerDocumentAutocompleteOutput.CREATOR.createFromParcel(parcel))
            }
            return WorkerDocumentAutocompleteListOutput(documents)
        }

        override fun newArray(size: Int) = arrayOfNulls<WorkerDocumentAutocompleteListOutput>(size)
    }
}
