/*
 * Carries a referral code and an optional referrer through a Parcel as two strings, written and
 * read back in the same order.
 */
package com.soldania.core.data.model.ui

import android.os.Parcel
import android.os.Parcelable

data class UiReferral(
    val code: String,
    val referrer: String?,
) : Parcelable {
    /**
     * Only the code is asserted non-null; a null referrer stored by writeString reads back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(referrer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiReferral> {

        override fun createFromParcel(parcel: Parcel): UiReferral {
            return UiReferral(parcel)
        }

        override fun newArray(size: Int): Array<UiReferral?> {
            return arrayOfNulls(size)
        }
    }
}
