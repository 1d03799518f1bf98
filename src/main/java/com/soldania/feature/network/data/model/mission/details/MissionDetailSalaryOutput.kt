/*
 * Holds a salary line, a title and a float amount, that Moshi builds through its generated adapter
 * and that Android passes between components as a Parcelable through the hand-written CREATOR.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionDetailSalaryOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "amount")
    val amount: Float
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        // Only title and amount are written, title first; createFromParcel must read them back in
        // this same order.
        dest.writeString(title)
        dest.writeFloat(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionDetailSalaryOutput> = SalaryOutputCreator()
    }

    class SalaryOutputCreator : Parcelable.Creator<MissionDetailSalaryOutput> {
        override fun createFromParcel(parcel: android.os.Parcel): MissionDetailSalaryOutput {
            // readString()!! throws if the parcel holds a null string where title is expected.
            return MissionDetailSalaryOutput(
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<MissionDetailSalaryOutput?> {
            return arrayOfNulls(size)
        }
    }
}
