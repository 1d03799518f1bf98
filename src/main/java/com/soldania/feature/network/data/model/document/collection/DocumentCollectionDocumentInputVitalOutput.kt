/*
 * Holds four document fields as a network object that Moshi can map to JSON and Android can pass
 * inside a Parcel. writeToParcel and the nested ParcelCreator form a matched pair that writes and
 * reads the fields in the same order.
 */
package com.soldania.feature.network.data.model.document.collection

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class DocumentCollectionDocumentInputVitalOutput(
    @FieldOverride(name = "ssn") val ssn: String = "",
    @FieldOverride(name = "ntt") val ntt: Boolean  = false,
    @FieldOverride(name = "showNtt") val showNtt: Boolean = false,
    @FieldOverride(name = "documentType") val documentType: String = ""
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    /**
     * Booleans are stored as ints, 1 for true and 0 for false. createFromParcel reads ssn, ntt,
     * showNtt and documentType in this same order, so reordering or adding a field here needs the
     * same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.ssn)
        dest.writeInt(if (this.ntt) 1 else 0)
        dest.writeInt(if (this.showNtt) 1 else 0)
        dest.writeString(this.documentType)
    }

    class ParcelCreator : Parcelable.Creator<DocumentCollectionDocumentInputVitalOutput> {
        override fun createFromParcel(parcel: Parcel): DocumentCollectionDocumentInputVitalOutput {
            // Arguments are read positionally. Each readInt is turned back into a Boolean by
            // testing for nonzero.
            return DocumentCollectionDocumentInputVitalOutput(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DocumentCollectionDocumentInputVitalOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentCollectionDocumentInputVitalOutput> = ParcelCreator()
    }
}
