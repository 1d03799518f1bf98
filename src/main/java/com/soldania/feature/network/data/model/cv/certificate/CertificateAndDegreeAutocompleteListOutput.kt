/*
 * Holds a list of CertificatOutput with a choiceType string, read from JSON through Moshi and
 * passed between Android components as a Parcelable. writeToParcel and createFromParcel must agree
 * on one layout: the element count, then each element written by itself, then choiceType.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class CertificateAndDegreeAutocompleteListOutput(
    @FieldOverride(name = "certificatesAndDegrees")
    val certificatesAndDegrees: List<CertificatOutput>,
    @FieldOverride(name = "choiceType")
    val choiceType: String
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the list and choiceType go into the parcel, and the count comes first so the reader
        // knows how many elements follow.
        dest.writeInt(certificatesAndDegrees.size)
        for (output in certificatesAndDegrees) {
            output.writeToParcel(dest, flags)
        }
        dest.writeString(choiceType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CertificateAndDegreeAutocompleteListOutput> {
        override fun createFromParcel(parcel: Parcel): CertificateAndDegreeAutocompleteListOutput {
            val size = parcel.readInt()
            val certificateAndDegrees = ArrayList<CertificatOutput>(size)
            for (i in 0 until size) {
                // Each element is rebuilt with CertificatOutput's own creator, in the order
                // writeToParcel wrote them.
                certificateAndDegrees.add(parcelableCreator<CertificatOutput>().createFromParcel(parcel))
            }
            val choiceType = parcel.readString()
            // choiceType was written from a non-null property, so readString yields a value here.
            return CertificateAndDegreeAutocompleteListOutput(certificateAndDegrees, choiceType!!)
        }

        override fun newArray(size: Int): Array<CertificateAndDegreeAutocompleteListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
