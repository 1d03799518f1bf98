/*
 * Holds a map of string keys to integer counts, read from the JSON field "badges" and moved
 * through Android parcels as a count followed by key/value pairs. writeToParcel and
 * createFromParcel must keep the same order of writes and reads, or every later value in the
 * parcel is misread.
 */
package com.soldania.feature.network.data.model.system.badges

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class BadgesOutput(
    @FieldOverride(name = "badges")
    val badges: Map<String, Int> = emptyMap()
) : IziCoreNetworkObject(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many pairs to take; an empty map writes
        // just 0. For example, {"a":1,"b":2} becomes 2, "a", 1, "b", 2.
        parcel.writeInt(badges.size)
        badges.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeInt(value)
        }
    }
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BadgesOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BadgesOutput {
            val size = parcel.readInt()
            // Keys are taken as read, without a null check
            val map = LinkedHashMap<String?, Int>(size)
            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readInt()
                // If the same key appears twice, the later value replaces the earlier one.
                map[key] = value
            }
            return BadgesOutput(map as Map<String, Int>)
        }

        override fun newArray(size: Int): Array<BadgesOutput?> = arrayOfNulls(size)
    }
}
