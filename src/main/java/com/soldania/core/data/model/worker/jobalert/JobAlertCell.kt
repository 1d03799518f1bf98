/*
 * Describes one job alert row: an Identifiable id, a title and subtitle, an enabled flag and its
 * JobAlertCellFilter, all parcelable on Android. writeToParcel writes the plain fields, then lets
 * the filter append its own fields inline with no size or type marker. createFromParcel reads back
 * in exactly that order and hands the tail to JobAlertCellFilter. This class and the nested filter
 * classes must therefore change their parcel layout together.
 */
package com.soldania.core.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

class JobAlertCell(
    override val id: String,
    val title: String,
    val subtitle: String,
    val enable: Boolean,
    val filters: JobAlertCellFilter,
) : Identifiable, Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobAlertCell) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (enable != other.enable) return false
        if (filters != other.filters) return false

        return true
    }

    /**
     * Every field feeds the hash with the 31-multiplier pattern, matching the fields that equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + enable.hashCode()
        result = 31 * result + filters.hashCode()
        return result
    }

    override fun toString(): String {
        return "JobAlertCell(id=$id, title=$title, subtitle=$subtitle, enable=$enable, filters=$filters)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (enable) 1 else 0)
        filters.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<JobAlertCell> {
        /**
         * The !! checks throw only if the current parcel position holds a null string, for example
         * when the read order drifts from the write order.
         */
        override fun createFromParcel(parcel: Parcel): JobAlertCell {
            return JobAlertCell(
                id = parcel.readString()!!,
                title = parcel.readString()!!,
                subtitle = parcel.readString()!!,
                enable = parcel.readInt() != 0,
                filters = JobAlertCellFilter.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<JobAlertCell?> {
            return arrayOfNulls(size)
        }
    }
}
