/*
 * Describes one day of a time entry: a title, an optional subtitle and hours text, an
 * enable/disable state, optional status, target, bottom sheet and detail, and a tracking map.
 * writeToParcel writes these in declaration order. The nullable strings go through writeString,
 * which can carry null, and each optional object gets a 0/1 presence int first.
 * CREATOR.createFromParcel reads everything back in the same order and turns a 0 marker into null.
 * Nested objects are handled by their own writeToParcel and CREATOR, so their formats must also
 * stay in step.
 */
package com.soldania.core.data.model.finance.timeentry

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.finance.timeentry.bottomsheet.TimeEntryDetailDayBottomSheet
import com.soldania.core.data.model.finance.timeentry.daydetail.TimeEntryDetailDayDetail
import identity.Identifiable

/**
 * Nothing here ties target to whether bottomSheet or detail is present; any pairing between them
 * is left to the code that builds the instance.
 */
class TimeEntryDetailDay(
    override val id: String,
    val title: String,
    val subtitle: String?,
    val state: State,
    val hours: String?,
    val status: TimeEntryDetailDayStatus?,
    val target: Target?,
    val bottomSheet: TimeEntryDetailDayBottomSheet?,
    val detail: TimeEntryDetailDayDetail?,
    val tracking: Map<String, Any?>
) : Parcelable, Identifiable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeEntryDetailDay) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (state != other.state) return false
        if (hours != other.hours) return false
        if (status != other.status) return false
        if (target != other.target) return false
        if (bottomSheet != other.bottomSheet) return false
        if (detail != other.detail) return false
        if (tracking != other.tracking) return false
        return true
    }

    /**
     * Absent optional fields contribute 0, so a null status and a status whose hash is 0 look the
     * same in the hash, though equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + state.hashCode()
        result = 31 * result + (hours?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (target?.hashCode() ?: 0)
        result = 31 * result + (bottomSheet?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        result = 31 * result + tracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeEntryDetailDay(" +
                "id=$id, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "state=$state, " +
                "hours=$hours, " +
                "status=$status, " +
                "target=$target, " +
                "bottomSheet=$bottomSheet, " +
                "detail=$detail, " +
                "tracking=$tracking" +
                ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // subtitle and hours may be null; writeString records that and readString returns null on
        // the other side, so they need no presence marker.
        dest.writeString(subtitle)
        dest.writeString(state.name)
        dest.writeString(hours)

        // Each optional value is preceded by a 0 (absent) or 1 (present) marker
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }

        if (target == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Target is stored by constant name, so the reader's valueOf throws
            // IllegalArgumentException for any name that is not one of the three constants.
            dest.writeString(target.name)
        }

        if (bottomSheet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bottomSheet.writeToParcel(dest, flags)
        }

        if (detail == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            detail.writeToParcel(dest, flags)
        }

        // Tracking goes last; each pair is a key string followed by writeValue, which throws for
        // values the Parcel cannot marshal.
        dest.writeInt(tracking.size)
        for ((key, value) in tracking) {
            dest.writeString(key)
            dest.writeValue(value)
        }
    }

    enum class State {
        ENABLE,
        DISABLE
    }

    enum class Target {
        NONE,
        BOTTOM_SHEET,
        DETAIL
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeEntryDetailDay> = object : Parcelable.Creator<TimeEntryDetailDay> {
            override fun createFromParcel(parcel: Parcel): TimeEntryDetailDay {
                val entryId = parcel.readString()!!
                val title = parcel.readString()!!
                val subtitle = parcel.readString()
                val state = State.valueOf(parcel.readString()!!)
                val hours = parcel.readString()

                // The marker int is consumed before the branch, which keeps the reader aligned
                // when the object is absent; reading the object without it would shift every later
                // field.
                val status = if (parcel.readInt() == 0) {
                    null
                } else {
                    TimeEntryDetailDayStatus.CREATOR.createFromParcel(parcel)
                }

                val target = if (parcel.readInt() == 0) {
                    null
                } else {
                    Target.valueOf(parcel.readString()!!)
                }

                val bottomSheet = if (parcel.readInt() == 0) {
                    null
                } else {
                    TimeEntryDetailDayBottomSheet.CREATOR.createFromParcel(parcel)
                }

                val detail = if (parcel.readInt() == 0) {
                    null
                } else {
                    TimeEntryDetailDayDetail.CREATOR.createFromParcel(parcel)
                }

                val trackingSize = parcel.readInt()
                val tracking = LinkedHashMap<String, Any?>(trackingSize)
                repeat(trackingSize) {
                    // Keys are written from non-null Strings, so orEmpty matters only if the
                    // stream holds a null string. Such a key becomes the empty string and would
                    // overwrite an earlier empty key.
                    val key = parcel.readString().orEmpty()
                    val value = parcel.readValue(TimeEntryDetailDay::class.java.classLoader)
                    tracking[key] = value
                }

                return TimeEntryDetailDay(
                    id = entryId,
                    title = title,
                    subtitle = subtitle,
                    state = state,
                    hours = hours,
                    status = status,
                    target = target,
                    bottomSheet = bottomSheet,
                    detail = detail,
                    tracking = tracking
                )
            }

            override fun newArray(size: Int): Array<TimeEntryDetailDay?> {
                return arrayOfNulls(size)
            }
        }
    }

}
