/*
 * Holds two optional deeplink strings and parcels them in order, deeplink first.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class TutorialDialogAction(
    val deeplink: String?,
    val secondaryDeeplink: String?,
) : Parcelable {

    /**
     * There is no !! here, so a null written for either link reads back as null, unlike
     * LinkAction, which rejects null strings.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deeplink)
        dest.writeString(secondaryDeeplink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TutorialDialogAction> = object : Parcelable.Creator<TutorialDialogAction> {
            override fun createFromParcel(parcel: Parcel): TutorialDialogAction {
                return TutorialDialogAction(parcel)
            }

            override fun newArray(size: Int): Array<TutorialDialogAction?> {
                return arrayOfNulls(size)
            }

        }
    }

}
