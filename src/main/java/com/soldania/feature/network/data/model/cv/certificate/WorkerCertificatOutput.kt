/*
 * Models one certificate entry decoded from JSON: an optional document pointer and date, a
 * required nested certificat, a status string and a list of statuses to verify. It also flattens
 * the entry into an Android Parcel so it can be passed between components. writeToParcel and
 * CREATOR.createFromParcel are a pair that must read back exactly the order written: document,
 * date, certificat, status, toVerifyStatus.
 */
package com.soldania.feature.network.data.model.cv.certificate

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class WorkerCertificatOutput(
    @Json(name = "document")
    val document: Pointer<DocumentOutput>? = null,
    @Json(name = "date")
    val date: Date? = null,
    @Json(name = "certificat")
    val certificat: CertificatOutput,
    @Json(name = "status")
    val status: String = "",
    @Json(name = "toVerifyStatus")
    val toVerifyStatus: List<String> = emptyList()
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Only the five constructor properties go into the parcel. certificat writes its own fields
     * inline with no marker, so its layout must match what CertificatOutput's creator reads next.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(document, flags)
        parcel.writeSerializable(date)
        certificat.writeToParcel(parcel, flags)
        parcel.writeString(status)
        parcel.writeStringList(toVerifyStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerCertificatOutput> {
            // Arguments are evaluated left to right, which reproduces the write order. status and
            // the list were written from non-null values, so the !! reads hold for parcels
            // produced by writeToParcel.
            override fun createFromParcel(parcel: Parcel): WorkerCertificatOutput {
                return WorkerCertificatOutput(
                    parcel.readParcelable(WorkerCertificatOutput::class.java.classLoader),
                    parcel.readSerializable() as Date?,
                    parcelableCreator<CertificatOutput>().createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<WorkerCertificatOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
