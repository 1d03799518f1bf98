/*
 * Extends a JobOffer with descriptive texts, certificates and an optional CV relevancy, and
 * parcels them in a fixed order. The embedded JobOffer is written first in its own layout, so the
 * creator must rebuild it before reading any field of this class. cvRelevancy uses the same 0/1
 * presence flag as JobOffer's optional fields.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable

data class JobOfferDetail(
    val jobOffer: JobOffer,
    val publicLink: String?,
    val introduction: String,
    val about: String,
    val prerequisites: String?,
    val requiredCertificates: List<String>,
    val bonuses: String?,
    val legalInfos: String?,
    val closureMessage: String?,
    val cvRelevancy: JobOfferDetailRelevancy?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        jobOffer.writeToParcel(parcel, flags)
        parcel.writeString(publicLink)
        parcel.writeString(introduction)
        parcel.writeString(about)
        parcel.writeString(prerequisites)
        // Paired with createStringArrayList on the read side. Because the property is non-null a
        // list is always written, and the reader gets back an ArrayList built from the stream.
        parcel.writeStringList(requiredCertificates)
        parcel.writeString(bonuses)
        parcel.writeString(legalInfos)
        parcel.writeString(closureMessage)
        if (cvRelevancy == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            cvRelevancy.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferDetail> {
            override fun createFromParcel(parcel: Parcel) = JobOfferDetail(
                JobOffer.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else JobOfferDetailRelevancy.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<JobOfferDetail?>(size)
        }
    }
}
