/*
 * Holds one required endOfYear flag, which Moshi reads through the generated adapter and which is
 * parceled as a single Int: 1 for true, 0 for false.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation

@GenerateAdapterAnnotation(generateAdapter = true)
data class CetBonusOutput(
    @FieldOverride(name = "endOfYear")
    val endOfYear: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (endOfYear) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CetBonusOutput> =
            (object : Parcelable.Creator<CetBonusOutput> {
                // Any nonzero Int reads back as true, matching the 1 or 0 written by
                // writeToParcel.
                override fun createFromParcel(parcel: Parcel): CetBonusOutput = CetBonusOutput(parcel.readInt() != 0)

                override fun newArray(size: Int): Array<CetBonusOutput?> = arrayOfNulls(size)
            })
    }
}
