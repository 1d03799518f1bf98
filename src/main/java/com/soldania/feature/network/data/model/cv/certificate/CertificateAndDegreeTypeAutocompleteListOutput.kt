/*
 * Wraps a list of DegreeTypeOutput as a network object read from JSON that can also travel in a
 * Parcel. The parcel holds the element count followed by each element as DegreeTypeOutput writes
 * it, and createFromParcel reads it back in that order.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.cv.degree.DegreeTypeOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class CertificateAndDegreeTypeAutocompleteListOutput(
    @FieldOverride(name = "certificateAndDegreeTypes")
    val certificateAndDegreeTypes: List<DegreeTypeOutput>
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An empty list writes only the count 0, and the reader then builds an empty list.
        dest.writeInt(certificateAndDegreeTypes.size)
        for (output in certificateAndDegreeTypes) {
            output.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CertificateAndDegreeTypeAutocompleteListOutput> {
        override fun createFromParcel(parcel: Parcel): CertificateAndDegreeTypeAutocompleteListOutput {
            val size = parcel.readInt()
            val certificateAndDegreeTypes = ArrayList<DegreeTypeOutput>(size)
            for (i in 0 until size) {
                // DegreeTypeOutput.CREATOR reads exactly what each element's writeToParcel wrote,
                // so the two loops must stay in step.
                certificateAndDegreeTypes.add(DegreeTypeOutput.CREATOR.createFromParcel(parcel))
            }
            // Only the list is restored from the parcel; __type, objectId and className are not
            // read here.
            return CertificateAndDegreeTypeAutocompleteListOutput(certificateAndDegreeTypes)
        }

        override fun newArray(size: Int): Array<CertificateAndDegreeTypeAutocompleteListOutput?> {
            return arrayOfNulls(size)
        }
    }
}
