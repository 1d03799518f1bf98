/*
 * Holds one certificate rule made of an optional single certificate, one, and an optional list,
 * and, and parcels it as a Parcelable. writeToParcel puts a 0/1 presence marker before each field.
 * CREATOR reads the markers in the same order to decide whether to read a value or yield null.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionPreApplicationCheckListPageCertificateRuleOutput(
    @Json(name = "one") val one: MissionPreApplicationCheckListCertificateOutput?,
    @Json(name = "and") val and: List<MissionPreApplicationCheckListCertificateOutput>?,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Marker 0 means null; for one = null and and = [x] the stream is 0, 1, 1, x.
        if (one == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            one.writeToParcel(dest, flags)
        }
        if (and == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size follows the marker so the reader knows how many certificates to read; an
            // empty list writes 1, 0 and comes back empty, not null.
            dest.writeInt(and.size)
            and.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionPreApplicationCheckListPageCertificateRuleOutput> = object : Parcelable.Creator<MissionPreApplicationCheckListPageCertificateRuleOutput> {
            override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListPageCertificateRuleOutput {
                // Each field's marker is read before its value, matching the write order.
                val one = if (parcel.readInt() == 0) null else MissionPreApplicationCheckListCertificateOutput.CREATOR.createFromParcel(parcel)
                val and = if (parcel.readInt() == 0) null else {
                    val andSize = parcel.readInt()
                    val andList = ArrayList<MissionPreApplicationCheckListCertificateOutput>(andSize)
                    repeat(andSize) {
                        andList.add(MissionPreApplicationCheckListCertificateOutput.CREATOR.createFromParcel(parcel))
                    }
                    andList
                }
                return MissionPreApplicationCheckListPageCertificateRuleOutput(one, and)
            }

            override fun newArray(size: Int): Array<MissionPreApplicationCheckListPageCertificateRuleOutput?> = arrayOfNulls(size)
        }
    }
}
