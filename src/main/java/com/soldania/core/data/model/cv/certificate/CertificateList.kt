package com.soldania.core.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable

/**
 * A data class that contains a list of certificates.
 *
 * @param certificates the list of certificates
 * @param degreeTypeTitle the title of the degree type
 * @param choiceType the type of choice allowed for certificates
 */
data class CertificateList(
    val certificates: List<Certificate>,
    val degreeTypeTitle: String,
    val choiceType: ChoiceType? = null,
) :List<Certificate> by certificates, Parcelable {

    /**
     * An enum that represents the type of choice allowed for certificates.
     */
    enum class ChoiceType {
        SINGLE, MULTIPLE;
    }

    /**
     * Writes the data class to a [Parcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes before the items so the creator knows how many certificates to read back.
        // Fields must stay in this order, because createFromParcel reads them in the same order.
        dest.writeInt(certificates.size)
        certificates.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(degreeTypeTitle)
        // A 1 or 0 flag comes before the enum name. A null choiceType writes only 0, and the
        // reader then skips the string.
        dest.writeInt(choiceType?.let { 1 } ?: 0)
        choiceType?.let {
            dest.writeString(it.name)
        }
    }


    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     */
    override fun describeContents(): Int = 0

    companion object {

        /**
         * Creator for unparcelling objects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CertificateList> {
            override fun createFromParcel(source: Parcel): CertificateList {
                // Reads mirror writeToParcel. valueOf throws if the stored name matches no
                // ChoiceType constant.
                return CertificateList(
                    certificates = source.readInt().let { size ->
                        List(size) {
                            Certificate.CREATOR.createFromParcel(source)
                        }
                    },
                    degreeTypeTitle = source.readString()!!,
                    choiceType = source.readInt().takeIf { it != 0 }
                        ?.let { ChoiceType.valueOf(source.readString()!!) }
                )
            }

            override fun newArray(size: Int): Array<CertificateList?> {
                return arrayOfNulls(size)
            }

        }
    }
}
