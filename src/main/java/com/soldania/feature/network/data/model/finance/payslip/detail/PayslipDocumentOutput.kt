/*
 * Holds a titled group of payslip documents, built from JSON by Moshi and passed between Android
 * components as a Parcelable. writeToParcel emits the title, then the document count, then each
 * document's own record, and createFromParcel reads them back in that order, so the two must
 * change together.
 */
package com.soldania.feature.network.data.model.finance.payslip.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.document.DocumentOutput

@JsonClass(generateAdapter = true)
data class PayslipDocumentOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "documents")
    val documents: List<DocumentOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The count tells the reader how many document records follow; an empty list writes 0 and
        // nothing after it.
        dest.writeInt(documents.size)
        documents.forEach { it.writeToParcel(dest, flags) }

    }

    companion object CREATOR : Parcelable.Creator<PayslipDocumentOutput> {
        override fun createFromParcel(parcel: Parcel): PayslipDocumentOutput {
            // The title is written from a non-null property, so the !! only fails if the parcel is
            // out of step.
            val title = parcel.readString()!!
            val size = parcel.readInt()
            val documents = ArrayList<DocumentOutput>(size)
            repeat(size) {
                documents.add(DocumentOutput.CREATOR.createFromParcel(parcel))
            }

            return PayslipDocumentOutput(
                title, documents
            )
        }

        override fun newArray(size: Int): Array<PayslipDocumentOutput?> {
            return arrayOfNulls(size)
        }
    }
}
