/*
 * Carries the result of reading an IBAN document: iban and bic, two status strings the JSON must
 * supply, and an optional attached file. It is Parcelable so it can be passed between Android
 * components, with writes and reads following the same field order.
 */
package com.soldania.feature.network.data.model.document.iban

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkFile
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IbanParsingOutput(
    @Json(name = "iban")
    val iban: String = "",
    @Json(name = "bic")
    val bic: String = "",
    @Json(name = "status")
    val status: String,
    @Json(name = "autoValidationStatus")
    val autoValidationStatus: String,
    @Json(name = "file")
    val file: IziCoreNetworkFile? = null
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(iban)
        dest.writeString(bic)
        dest.writeString(status)
        dest.writeString(autoValidationStatus)
        // A null file is written as a null marker and comes back as null from readParcelable.
        dest.writeParcelable(file, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IbanParsingOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<IbanParsingOutput> {
        /**
         * This class's class loader is passed so that the nested file object can be recreated from
         * the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = IbanParsingOutput(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readParcelable(IbanParsingOutput::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<IbanParsingOutput?>(size)
    }
}
