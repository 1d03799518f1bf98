/*
 * Holds one help center content page decoded from JSON keys of the same names, with a default for
 * every field so any of them may be absent. It can also travel through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so a change to one side must be matched on the other.
 */
package com.soldania.feature.network.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ui.UiCtaOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Help center response model
 *
 * @property [title] content title
 * @property [body] content description
 * @property [cta] primary call to action
 * @property [slaInHours] SLA in hours
 * @property [disableSecondaryCta] whether the secondary call to action is disabled
 */
@JsonClass(generateAdapter = true)
data class WorkerHelpCenterContentPageOutput(
    @Json(name = "title") val title: String = "",
    @Json(name = "body") val body: String = "",
    @Json(name = "cta") val cta: UiCtaOutput? = null,
    @Json(name = "slaInHours") val slaInHours: Int = 0,
    @Json(name = "disableSecondaryCta") val disableSecondaryCta: Boolean = false
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(title)
        parcel.writeString(body)
        // A 0 or 1 flag comes first so the reader knows whether UiCtaOutput data follows. A null
        // cta writes only the flag.
        if (cta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cta.writeToParcel(parcel, flags)
        }
        parcel.writeInt(slaInHours)
        // The boolean is stored as an int, 1 or 0. Reading treats any non-zero int as true.
        parcel.writeInt(if (disableSecondaryCta) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerHelpCenterContentPageOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerHelpCenterContentPageOutput {
                return WorkerHelpCenterContentPageOutput(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else UiCtaOutput.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<WorkerHelpCenterContentPageOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
