/*
 * Holds a time entry's data (title, subtitle, chips, days, an enums block and a free-form tracking
 * map) and moves it across Android Parcels. writeToParcel and CREATOR.createFromParcel work as a
 * pair. The writer emits fields in a fixed order and writes each list as an element count followed
 * by elements produced by the nested types' own writeToParcel. The reader consumes the fields in
 * exactly that order through each nested type's CREATOR. equals and hashCode compare every field
 * structurally, so instances built from the same data act as the same key in sets and maps.
 */
package com.soldania.core.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

/**
 * Equality comes from all seven properties, not from id alone, so two objects with the same id but
 * different days are unequal.
 */
class TimeEntryDetail(
    override val id: String,
    val title: String,
    val subtitle: String,
    val chips: List<TimeEntryDetailChip>,
    val days: List<TimeEntryDetailDay>,
    val enums: TimeEntryDetailEnums,
    val tracking: Map<String, Any?>
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEntryDetail) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (chips != other.chips) return false
        if (days != other.days) return false
        if (enums != other.enums) return false
        if (tracking != other.tracking) return false
        return true
    }

    /**
     * Combines field hashes with the multiply-by-31 scheme, in the same order that equals checks
     * them. Chips, days and enums contain enum constants, whose hashCode is identity based, so the
     * result can differ between process runs and is not suitable for storage.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + chips.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + enums.hashCode()
        result = 31 * result + tracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeEntryDetail(" +
                "id=$id, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "chips=$chips, " +
                "days=$days, " +
                "enums=$enums, " +
                "tracking=$tracking" +
                ")"
    }

    /**
     * For two chips and one day the layout is id, title, subtitle, 2, chip, chip, 1, day, the
     * enums block, then the tracking count and key/value pairs. Any change here must be mirrored
     * in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)

        dest.writeInt(chips.size)
        for (chip in chips) {
            chip.writeToParcel(dest, flags)
        }

        dest.writeInt(days.size)
        for (day in days) {
            day.writeToParcel(dest, flags)
        }

        enums.writeToParcel(dest, flags)

        dest.writeInt(tracking.size)
        for ((key, value) in tracking) {
            dest.writeString(key)
            // writeValue accepts only types the Parcel can marshal and throws a RuntimeException
            // for anything else, which limits what tracking values may hold.
            dest.writeValue(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetail> = object : Parcelable.Creator<TimeEntryDetail> {
            override fun createFromParcel(parcel: Parcel): TimeEntryDetail {
                val entryId = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()!!

                val chipsSize = parcel.readInt()
                val chips = ArrayList<TimeEntryDetailChip>(chipsSize)
                repeat(chipsSize) {
                    chips.add(TimeEntryDetailChip.CREATOR.createFromParcel(parcel))
                }

                val daysSize = parcel.readInt()
                val days = ArrayList<TimeEntryDetailDay>(daysSize)
                repeat(daysSize) {
                    days.add(TimeEntryDetailDay.CREATOR.createFromParcel(parcel))
                }

                val enums = TimeEntryDetailEnums.CREATOR.createFromParcel(parcel)

                val trackingSize = parcel.readInt()
                val tracking = LinkedHashMap<String, Any?>(trackingSize)
                repeat(trackingSize) {
                    val key = parcel.readString().orEmpty()
                    // The class's own loader lets readValue resolve Parcelable or Serializable
                    // values stored in tracking.
                    val value = parcel.readValue(TimeEntryDetail::class.java.classLoader)
                    tracking[key] = value
                }

                return TimeEntryDetail(
                    id = entryId,
                    title = title,
                    subtitle = subtitle,
                    chips = chips,
                    days = days,
                    enums = enums,
                    tracking = tracking
                )
            }

            override fun newArray(size: Int): Array<TimeEntryDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

}
