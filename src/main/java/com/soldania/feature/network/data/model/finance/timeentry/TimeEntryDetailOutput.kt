/*
 * Holds a detail payload (title, subtitle, chip and day lists, an enums object and a free-form
 * tracking map) and makes it Parcelable so it can be passed through a Parcel. writeToParcel lays
 * the fields out in a fixed order, putting a size count before each list and before the map.
 * TimeEntryDetailOutputCreator reads them back in exactly that order and hands chips, days and
 * enums to their own CREATORs. JSON decoding is done separately by the matching Moshi adapter.
 */
package com.soldania.feature.network.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class TimeEntryDetailOutput(
    @FieldOverride(name = "title") val title: String = "",
    @FieldOverride(name = "subtitle") val subtitle: String = "",
    @FieldOverride(name = "chips") val chips: List<TimeEntryDetailChipOutput> = emptyList(),
    @FieldOverride(name = "days") val days: List<TimeEntryDetailDayOutput> = emptyList(),
    @FieldOverride(name = "enums") val enums: TimeEntryDetailEnumsOutput,
    @FieldOverride(name = "tracking") val tracking: Map<String, Any> = emptyMap()
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        // The size count tells the creator how many chip records to read; days and tracking use
        // the same pattern.
        dest.writeInt(chips.size)
        chips.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(days.size)
        days.forEach { it.writeToParcel(dest, flags) }
        enums.writeToParcel(dest, flags)
        dest.writeInt(tracking.size)
        // Each entry is written as a key followed by its value, and the reader depends on that
        // pairing; the map's iteration order sets the entry order in the parcel.
        tracking.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    class TimeEntryDetailOutputCreator : Parcelable.Creator<TimeEntryDetailOutput> {
        override fun createFromParcel(parcel: Parcel): TimeEntryDetailOutput {
            // Reads must mirror writeToParcel's order exactly, because a field added or moved on
            // one side but not the other shifts every later value.
            val title = parcel.readString()!!
            val subtitle = parcel.readString()!!
            val chips = MutableList(parcel.readInt()) {
                TimeEntryDetailChipOutput.CREATOR.createFromParcel(parcel)
            }
            val days = MutableList(parcel.readInt()) {
                TimeEntryDetailDayOutput.CREATOR.createFromParcel(parcel)
            }
            val enums = TimeEntryDetailEnumsOutput.CREATOR.createFromParcel(parcel)
            val trackingSize = parcel.readInt()
            // LinkedHashMap keeps the entries in the order they were written, and it is presized
            // with the count read just above.
            val tracking = LinkedHashMap<String?, Any?>(trackingSize)
            repeat(trackingSize) {
                // This class's loader is passed so readValue can resolve app-defined Parcelable or
                // Serializable values as well as framework ones.
                tracking[parcel.readString()] = parcel.readValue(TimeEntryDetailOutput::class.java.classLoader)
            }
            // Keys and values were read as nullable, so this unchecked cast assumes writeToParcel
            // stored only the non-null String keys and values of a Map<String, Any>.
            @Suppress("UNCHECKED_CAST")
            return TimeEntryDetailOutput(title, subtitle, chips, days, enums, tracking as Map<String, Any>)
        }

        override fun newArray(size: Int): Array<TimeEntryDetailOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailOutput> = TimeEntryDetailOutputCreator()
    }
}
