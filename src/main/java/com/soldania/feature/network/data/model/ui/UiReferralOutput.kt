/*
 * Carries a referral code and a referrer as two strings, and moves them through Android parcels in
 * a fixed order: code first, then referrer. Both parcel methods must keep that order, or the two
 * values are swapped.
 */
package com.soldania.feature.network.data.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class UiReferralOutput(
    @FieldOverride(name = "code")
    val code: String = "",
    @FieldOverride(name = "referrer")
    val referrer: String = ""
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(referrer)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiReferralOutput> {
        /**
         * Each !! throws a NullPointerException if its parcel slot holds a null string. The reads
         * follow the order of the writes, code first.
         */
        override fun createFromParcel(parcel: Parcel): UiReferralOutput = UiReferralOutput(
            code = parcel.readString()!!,
            referrer = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<UiReferralOutput?> = arrayOfNulls(size)
    }
}
