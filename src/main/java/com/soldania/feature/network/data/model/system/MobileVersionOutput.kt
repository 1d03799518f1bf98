/*
 * A version response with upgrade flags that Moshi reads through MobileVersionOutputJsonAdapter
 * and that Android can pass as a Parcelable. writeToParcel and the private Parcel constructor must
 * handle the fields in the same order: version, then askUpgrade, then forceUpgrade.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileVersionOutput(
    @Json(name = "version") val version: String = "",
    @Json(name = "askUpgrade") val askUpgrade: Boolean = false,
    @Json(name = "forceUpgrade") val forceUpgrade: Boolean = false,
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the three constructor fields are written; values assigned later, such as those the JSON
     * adapter sets, do not survive a parcel round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(version)
        // Booleans travel as ints, 1 for true and 0 for false; the reader treats any non-zero int
        // as true.
        dest.writeInt(if (askUpgrade) 1 else 0)
        dest.writeInt(if (forceUpgrade) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MobileVersionOutput> {
        override fun createFromParcel(parcel: Parcel): MobileVersionOutput {
            return MobileVersionOutput(parcel)
        }

        override fun newArray(size: Int): Array<MobileVersionOutput?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        version = parcel.readString()!!,
        askUpgrade = parcel.readInt() != 0,
        forceUpgrade = parcel.readInt() != 0,
    )
}
