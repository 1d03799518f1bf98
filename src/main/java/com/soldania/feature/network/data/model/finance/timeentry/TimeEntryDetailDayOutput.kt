/*
 * A network model for one day entry, combining text fields, a state, optional nested status,
 * bottom-sheet and detail objects, and a free-form tracking map. It is decoded from JSON through
 * Moshi and flattened into a Parcel field by field. writeToParcel and createFromParcel must keep
 * the same order. Nullable nested objects are marked by a 0 or 1 flag, and the map is stored as a
 * count followed by key and value pairs.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheetOutput
import com.soldania.feature.network.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetailOutput
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimeEntryDetailDayOutput(
    @Json(name = "title")
    val title: String = "",
    @Json(name = "subtitle")
    val subtitle: String? = null,
    @Json(name = "state")
    val state: String,
    @Json(name = "hours")
    val hours: String? = null,
    @Json(name = "status")
    val status: TimeEntryDetailDayStatusOutput? = null,
    @Json(name = "target")
    val target: String?,
    @Json(name = "bottomSheet")
    val bottomSheet: TimeEntryDetailDayBottomSheetOutput? = null,
    @Json(name = "detail")
    val detail: TimeEntryDetailDayDetailOutput? = null,
    @Json(name = "tracking")
    val tracking: Map<String, Any?> = emptyMap()
) : IziCoreNetworkObject(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(state)
        dest.writeString(hours)
        // A 0 means null and nothing follows. A 1 is followed by the nested object's own fields,
        // which createFromParcel reads through that type's CREATOR.
        if (this.status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
        dest.writeString(target)
        if (this.bottomSheet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bottomSheet.writeToParcel(dest, flags)
        }
        if (this.detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detail.writeToParcel(dest, flags)
        }
        dest.writeInt(tracking.size)
        for((_key, _value) in tracking) {
            dest.writeString(_key)
            // Parcel.writeValue throws for value types it cannot write, so every tracking value
            // must be a type Parcel supports.
            dest.writeValue(_value)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TimeEntryDetailDayOutput> {
        /**
         * Arguments are read by position in the written order; title and state use !! because they
         * are written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): TimeEntryDetailDayOutput = TimeEntryDetailDayOutput(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt().let { exists -> if (exists == 0) null else TimeEntryDetailDayStatusOutput.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readInt().let { exists -> if (exists == 0) null else TimeEntryDetailDayBottomSheetOutput.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { exists -> if (exists == 0) null else TimeEntryDetailDayDetailOutput.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { size ->
                // Keys are read as written, without a null check
                @Suppress("UNCHECKED_CAST")
                (LinkedHashMap<String?, Any?>(size).apply {
                    // Reads exactly size pairs, and a size of 0 leaves the map empty; for example,
                    // size 2 reads key, value, key, value.
                    var remaining: Int = size
                    while (remaining != 0) {
                        // The class loader lets readValue rebuild Parcelable or other class-based
                        // values stored in tracking.
                        put(parcel.readString(), parcel.readValue(TimeEntryDetailDayOutput::class.java.classLoader))
                        remaining -= 1
                    }
                } as Map<String, Any?>)
            }
        )
        override fun newArray(size: Int): Array<TimeEntryDetailDayOutput?> = arrayOfNulls(size)
    }
}
