/*
 * Wraps a list of DegreeType so it can be used directly as a List through delegation. It is also
 * passed in a Parcel as a count followed by each DegreeType.
 */
package com.soldania.core.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.cv.degree.DegreeType

/**
 * Every List member is forwarded to degreeTypes, so size, indexing and iteration see exactly the
 * wrapped list. equals and hashCode come from the data class and compare degreeTypes.
 */
data class CertificateAndDegreeTypeAutocompleteList(
        val degreeTypes: List<DegreeType>)
    : List<DegreeType> by degreeTypes, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CertificateAndDegreeTypeAutocompleteList> =
                CertificateAndDegreeTypeAutocompleteListCreator()
    }

    class CertificateAndDegreeTypeAutocompleteListCreator
        : Parcelable.Creator<CertificateAndDegreeTypeAutocompleteList> {
        override fun createFromParcel(parcel: Parcel): CertificateAndDegreeTypeAutocompleteList {
            return CertificateAndDegreeTypeAutocompleteList(
                List(parcel.readInt(), { DegreeType.CREATOR.createFromParcel(parcel) }))
        }

        override fun newArray(size: Int): Array<CertificateAndDegreeTypeAutocompleteList?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The element count goes first so the creator's List(size) knows how many DegreeType
        // records to read back.
        dest.writeInt(degreeTypes.size)
        degreeTypes.forEach { it.writeToParcel(dest, flags) }
    }
}
