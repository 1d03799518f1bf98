/*
 * Pairs a DocumentOutput with a status string and an optional incomplete step number, for Moshi
 * mapping and Android parceling. Only incompleteStep has a default, so document and status must
 * always be supplied.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class DocumentCollectionListDocumentOutput(
    @FieldOverride(name = "document") val document: DocumentOutput,
    @FieldOverride(name = "status") val status: String,
    @FieldOverride(name = "incompleteStep") val incompleteStep: Int? = null
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested document is written first through its own writeToParcel, so createFromParcel
        // must read it first, through DocumentOutput.CREATOR, before reading status.
        this.document.writeToParcel(dest, flags)
        dest.writeString(this.status)
        // A 1 or 0 flag comes before the step: an incompleteStep of 3 writes 1 then 3, while null
        // writes only 0.
        if (this.incompleteStep != null) {
            dest.writeInt(1)
            dest.writeInt(this.incompleteStep)
        } else {
            dest.writeInt(0)
        }
    }

    class ParcelCreator : Parcelable.Creator<DocumentCollectionListDocumentOutput> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionListDocumentOutput {
            // The flag is read before deciding whether a step int follows, mirroring the order in
            // writeToParcel.
            return DocumentCollectionListDocumentOutput(
                DocumentOutput.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<DocumentCollectionListDocumentOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionListDocumentOutput> = ParcelCreator()
    }
}
