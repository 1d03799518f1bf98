/*
 * Holds a context map of string keys to arbitrary values, filled from JSON and carried between
 * Android components as a Parcelable. The parcel form is the entry count followed by each key and
 * value in iteration order. The creator reads them back in that same order.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BootTrackerOutput(
  @Json(name = "context")
  public val context: Map<String, Any> = emptyMap()
) : IziCoreNetworkObject(), Parcelable {
  public override fun describeContents(): Int = 0

  public override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(context.size)
    for(entry in context) {
      dest.writeString(entry.key)
      // writeValue handles only the value types Parcel supports, and it throws for any other type
      // found in the map.
      dest.writeValue(entry.value)
    }
  }

  public class BootTrackerOutputCreator : Parcelable.Creator<BootTrackerOutput> {
    // Keys and values are taken as read, without null checks.
    @Suppress("UNCHECKED_CAST")
    public override fun createFromParcel(parcel: Parcel): BootTrackerOutput =
        BootTrackerOutput(
        run {
          val mapSize = parcel.readInt()
          // Presized to the count that was read; a LinkedHashMap keeps the entries in the order
          // they were written.
          LinkedHashMap<String?, Any?>(mapSize).also {
            for(i in 0 until mapSize) {
              // readValue uses this class's class loader to create any Parcelable values stored in
              // the map.
              it[parcel.readString()] = parcel.readValue(BootTrackerOutput::class.java.classLoader)
            }
          } as Map<String, Any>
        })

    public override fun newArray(size: Int): Array<BootTrackerOutput?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BootTrackerOutput> = BootTrackerOutputCreator()
  }
}
