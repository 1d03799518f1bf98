package com.soldania.core.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.Document
import identity.Identifiable
import java.util.Date

/**
 * Class that represents a worker's certificate.
 *
 * @property id The ID of the certificate.
 * @property document The document associated with the certificate, or null if none exists.
 * @property date The date of the certificate, or null if none exists.
 * @property certificate The certificate object.
 * @property status The current status of the certificate.
 * @property propertiesToVerify The list of properties that need to be verified for the certificate.
 */
data class WorkerCertificate(
    override val id: String,
    val document: Document?,
    val date: Date?,
    val certificate: Certificate,
    val status: Status = Status.NONE,
    val propertiesToVerify: List<Property> = emptyList(),
) : Identifiable, Parcelable {

    /**
     * Enum class representing the properties that need to be verified for a certificate.
     */
    enum class Property(val value: String) {
        /**
         * Parceling stores name, not value, so renaming a constant breaks reading parcels written
         * before the rename.
         */
        DOCUMENT("DOCUMENT"),
        DATE_GET("DATE_GET");
    }

    /**
     * Enum class representing the possible statuses of a certificate.
     */
    enum class Status {
        NONE, TO_VERIFY, VERIFIED, INVALID;
    }

    /**
     * Returns whether the certificate is valid, by checking if the associated certificate has no document type.
     */
    val isCertificateValid: Boolean get() = certificate.hasNoDocumentType()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A 1 or 0 flag marks whether a document follows. The creator reads the document only when
        // the flag is nonzero.
        dest.writeInt(document?.let { 1 } ?: 0)
        document?.writeToParcel(dest, flags)
        // writeSerializable accepts a null date, and the creator casts it back to Date?.
        dest.writeSerializable(date)
        certificate.writeToParcel(dest, flags)
        // Status is stored by constant name and restored with valueOf, which throws on an unknown
        // name.
        dest.writeString(status.name)
        dest.writeInt(propertiesToVerify.size)
        // The count is written first, then each property's name, so the reader can rebuild the
        // list with a preallocated size.
        propertiesToVerify.forEach { dest.writeString(it.name) }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCertificate> {
            // Each field is read in exactly the order writeToParcel wrote it. Any reordering
            // shifts every later read.
            override fun createFromParcel(source: Parcel) = WorkerCertificate(
                id = source.readString()!!,
                document = source.readInt()
                    .takeIf { it != 0 }
                    ?.let { Document.CREATOR.createFromParcel(source) },
                date = source.readSerializable() as Date?,
                certificate = Certificate.CREATOR.createFromParcel(source),
                status = Status.valueOf(source.readString()!!),
                propertiesToVerify = source.readInt().let { size ->
                    ArrayList<Property>(size).apply {
                        repeat(size) { add(Property.valueOf(source.readString()!!)) }
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<WorkerCertificate>(size)
        }
    }
}
