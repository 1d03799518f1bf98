/*
 * Holds the detail of one job offer as read from the network (the nested offer, its text sections,
 * the required certificates and an optional CV relevancy) and carries it between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR sends framework reads to that constructor. Adding, moving
 * or removing a field on one side without the other shifts every later read.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates an adapter for this class; the defaults below fill in keys the JSON omits, while
 * an explicit null for a non-null field is rejected by that adapter.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferDetailOutput(
    @param:FieldOverride(name = "jobOffer") val jobOffer: JobOfferOutput,
    @param:FieldOverride(name = "publicLink") val publicLink: String? = null,
    @param:FieldOverride(name = "introduction") val introduction: String = "",
    @param:FieldOverride(name = "about") val about: String = "",
    @param:FieldOverride(name = "prerequisites") val prerequisites: String? = null,
    @param:FieldOverride(name = "requiredCertificates") val requiredCertificates: List<String> = emptyList(),
    @param:FieldOverride(name = "bonuses") val bonuses: String? = null,
    @param:FieldOverride(name = "legalInfos") val legalInfos: String? = null,
    @param:FieldOverride(name = "closureMessage") val closureMessage: String? = null,
    @param:FieldOverride(name = "cvRelevancy") val cvRelevancy: JobOfferDetailRelevancyOutput? = null
) : IziCoreNetworkObject(), Parcelable {
    /**
     * The nested offer is read through the parcelize creator, then the strings in order;
     * introduction, about and the certificate list are non-null asserted because writeToParcel
     * always writes a value for each of them.
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<JobOfferOutput>().createFromParcel(parcel),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.createStringArrayList()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a missing relevancy
        if (parcel.readInt() == 0) null else JobOfferDetailRelevancyOutput.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        jobOffer.writeToParcel(parcel, flags)
        parcel.writeString(publicLink)
        parcel.writeString(introduction)
        parcel.writeString(about)
        parcel.writeString(prerequisites)
        parcel.writeStringList(requiredCertificates)
        parcel.writeString(bonuses)
        parcel.writeString(legalInfos)
        parcel.writeString(closureMessage)
        // Copied to a local so the null check can smart-cast; a 1 flag comes before the
        // relevancy's own fields, matching the flag test in the Parcel constructor.
        val relevancy = cvRelevancy
        if (relevancy == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        relevancy.writeToParcel(parcel, flags)
    }

    /**
     * Nothing written here needs special handling such as file descriptors, so no content flags
     * are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JobOfferDetailOutput> {
        override fun createFromParcel(parcel: Parcel): JobOfferDetailOutput {
            return JobOfferDetailOutput(parcel)
        }

        override fun newArray(size: Int): Array<JobOfferDetailOutput?> {
            return arrayOfNulls(size)
        }
    }
}
