/*
 * Describes a certificate by id, title, DegreeType and an optional document type, and moves it
 * through a Parcel in that field order. The DegreeType writes and reads its own fields inline,
 * with no null marker, since type is required.
 */
package com.soldania.core.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.cv.degree.DegreeType
import identity.Identifiable

data class Certificate(
        override val id: String,
        val title: String,
        val type: DegreeType,
        val documentType: String?)
    : Identifiable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Certificate> = CertificateCreator()
    }

    class CertificateCreator : Parcelable.Creator<Certificate> {
        override fun createFromParcel(parcel: Parcel): Certificate {
            // id and title are asserted non-null. The final readString keeps documentType
            // nullable, so a written null is restored as null.
            return Certificate(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    DegreeType.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Certificate?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * True only when documentType is null.
     */
    fun hasNoDocumentType() = documentType == null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        type.writeToParcel(dest, flags)
        dest.writeString(documentType)
    }
}
