package com.soldania.core.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Data class that represents a section of the worker certificate and degree section.
 *
 * @param title The title of the section.
 * @param content The list of worker certificates contained in this section.
 */
data class WorkerCertificateAndDegreePageSection(
    val title: String,
    val content: List<WorkerCertificate>,
) : Parcelable {

    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled representation.
     *
     * @return A bitmask indicating the set of special object types marshaled by this Parcelable object instance.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes this object to the specified Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is title, count, then each certificate, and the creator must read them in that
        // same order.
        dest.writeString(title)
        dest.writeInt(content.size)
        content.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {

        /**
         * Creator for unparcelling objects.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCertificateAndDegreePageSection> {
            override fun createFromParcel(source: Parcel): WorkerCertificateAndDegreePageSection {
                // title is a non-null String when written, so the !! on read holds for parcels
                // written by this class.
                return WorkerCertificateAndDegreePageSection(
                    title = source.readString()!!,
                    content = source.readInt().let { size ->
                        ArrayList<WorkerCertificate>(size).apply {
                            repeat(size) {
                                // Each WorkerCertificate reads its own nested document and
                                // certificate, so the next one starts right after it.
                                add(WorkerCertificate.CREATOR.createFromParcel(source))
                            }
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WorkerCertificateAndDegreePageSection?> {
                return arrayOfNulls(size)
            }
        }
    }
}
