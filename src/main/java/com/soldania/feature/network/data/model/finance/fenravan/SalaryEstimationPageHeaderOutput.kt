/*
 * Holds the header of a salary estimation page, read from JSON by Moshi and passed between Android
 * components through a Parcel. writeToParcel writes the three strings and then lets blocInfo write
 * itself, and HeaderOutputCreator reads them back in that same order. Only these four constructor
 * fields go through the parcel.
 */
package com.soldania.feature.network.data.model.finance.fenravan

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class SalaryEstimationPageHeaderOutput(
    @FieldOverride(name = "updatedDate") val updatedDate: String,
    @FieldOverride(name = "netAmount") val netAmount: String,
    @FieldOverride(name = "grossAmount") val grossAmount: String,
    @FieldOverride(name = "blocInfo") val blocInfo: DSBlocInfoOutput
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order must match HeaderOutputCreator. blocInfo is non-nullable, so it has no presence flag:
     * it is always written and always read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(updatedDate)
        parcel.writeString(netAmount)
        parcel.writeString(grossAmount)
        // blocInfo writes its own fields inline, so DSBlocInfoOutput.CREATOR must read back
        // exactly what this call writes.
        blocInfo.writeToParcel(parcel, flags)
    }

    class HeaderOutputCreator : Parcelable.Creator<SalaryEstimationPageHeaderOutput> {
        override fun createFromParcel(parcel: Parcel): SalaryEstimationPageHeaderOutput {
            // The three !! hold for parcels written by writeToParcel, where these strings are
            // never null.
            return SalaryEstimationPageHeaderOutput(
                updatedDate = parcel.readString()!!,
                netAmount = parcel.readString()!!,
                grossAmount = parcel.readString()!!,
                blocInfo = DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SalaryEstimationPageHeaderOutput?> {
            // The array comes back empty, with every slot null, and the caller fills it.
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SalaryEstimationPageHeaderOutput> = HeaderOutputCreator()
    }

}
