/*
 * Wraps an ordered list of call requests and parcels it as a count followed by each request
 * written inline, with no class names.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterContactCallRequestPage(
    val callRequestList: List<HelpCenterContactCallRequest>,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(callRequestList.size)
        // Because elements are written inline, the reader rebuilds each one with
        // HelpCenterContactCallRequest.CREATOR; for example, two requests give 2 followed by both
        // requests' fields.
        callRequestList.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterContactCallRequestPage> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactCallRequestPage {
            return HelpCenterContactCallRequestPage(
                List(parcel.readInt()) {
                    HelpCenterContactCallRequest.CREATOR.createFromParcel(
                        parcel
                    )
                }
            )
        }

        override fun newArray(size: Int): Array<HelpCenterContactCallRequestPage?> {
            return arrayOfNulls(size)
        }
    }
}
