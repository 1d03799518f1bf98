/*
 * Describes one job-alert cell: a title, a subtitle, an enabled flag and its filters. It is read
 * from JSON through its annotated keys and is parcelable through the base class it extends. The
 * parcel layout is title, subtitle, enable as an int, then the filters written inline, and CREATOR
 * reads them back in exactly that order.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerJobAlertCellOutput(
    @param:FieldOverride(
        name = "title"
    )
    val title: String,
    @param:FieldOverride(
        name = "subtitle"
    )
    val subtitle: String,
    @param:FieldOverride(
        name = "enable"
    )
    val enable: Boolean,
    @param:FieldOverride(
        name = "filters"
    )
    val filters: WorkerJobAlertCellFilterOutput
) : IziCoreNetworkObject() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.subtitle)
        // compareTo(false) turns true into 1 and false into 0; createFromParcel restores the flag
        // with readInt() != 0, so any nonzero int reads back as true.
        dest.writeInt(this.enable.compareTo(false))
        // filters is written inline and read back through its CREATOR directly, so both sides must
        // keep it in the same position.
        this.filters.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerJobAlertCellOutput> = object :
            Parcelable.Creator<WorkerJobAlertCellOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerJobAlertCellOutput =
                WorkerJobAlertCellOutput(
                    title = parcel.readString()!!,
                    subtitle = parcel.readString()!!,
                    enable = parcel.readInt() != 0,
                    filters =
                        WorkerJobAlertCellFilterOutput.CREATOR.createFromParcel(parcel)
                )

            override fun newArray(size: Int): Array<WorkerJobAlertCellOutput?> =
                arrayOfNulls<WorkerJobAlertCellOutput>(size)
        }
    }
}
