/*
 * Describes a monitoring state as one of four enum kinds with an optional from and to date, and
 * parcels it. The enum travels by its name and the dates as Serializable values, read back in
 * write order.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MonitoringStatus(
    val type: MonitoringStatusType,
    val from: Date?,
    val to: Date?,
) : Parcelable {

    /**
     * valueOf throws IllegalArgumentException if the stored name matches no MonitoringStatusType,
     * so renaming a constant breaks reading parcels written under the old name.
     */
    private constructor(parcel: Parcel) : this(
        MonitoringStatusType.valueOf(parcel.readString()!!),
        parcel.readSerializable() as Date?,
        parcel.readSerializable() as Date?,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeSerializable(from)
        dest.writeSerializable(to)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MonitoringStatus> = object : Parcelable.Creator<MonitoringStatus> {
            override fun createFromParcel(parcel: Parcel): MonitoringStatus {
                return MonitoringStatus(parcel)
            }

            override fun newArray(size: Int): Array<MonitoringStatus?> {
                return arrayOfNulls(size)
            }


        }
    }

    enum class MonitoringStatusType {
        NONE, MINOR, OUTAGE, SCHEDULED
    }

}
