/*
 * Holds a required title and subtitle, parsed from JSON by its Moshi adapter and sent through an
 * Android Parcel as two strings, title first.
 */
package com.soldania.feature.network.data.model.finance.cet

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CetPageConfirmationContentOutput(
    @Json(name = "title")
    val title: String,
    @Json(name = "subtitle")
    val subtitle: String,
) : IziCoreNetworkObject(), Parcelable {
    /**
     * Reads title then subtitle, matching writeToParcel; the non-null assertions throw if either
     * string comes back null.
     */
    private constructor(`in`: Parcel) : this(title = `in`.readString()!!, subtitle = `in`.readString()!!)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the format the Parcel constructor depends on; reordering one
     * side alone swaps the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Creator<CetPageConfirmationContentOutput> =
            object : Creator<CetPageConfirmationContentOutput> {
                override fun createFromParcel(source: Parcel): CetPageConfirmationContentOutput {
                    return CetPageConfirmationContentOutput(source)
                }

                override fun newArray(size: Int): Array<CetPageConfirmationContentOutput?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
