/*
 * Holds one job-alert location filter, made of a geo point, an integer radius and a city, and lets
 * Android pass it through a Parcel. The field annotations pin the JSON key names. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: coordinates, then radius,
 * then city.
 */
package com.soldania.feature.network.data.model.worker.jobalert

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkGeoPoint

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerJobAlertCellFilterLocationOutput(
    @param:FieldOverride(
        name = "coordinates"
    )
    val coordinates: IziCoreNetworkGeoPoint,
    @param:FieldOverride(
        name = "radius"
    )
    val radius: Int,
    @param:FieldOverride(
        name = "city"
    )
    val city: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the concrete class before the data, which is why the reader uses
        // readParcelable with a class loader instead of calling a creator directly.
        dest.writeParcelable(this.coordinates, flags)
        dest.writeInt(this.radius)
        dest.writeString(this.city)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerJobAlertCellFilterLocationOutput> = object :
            Parcelable.Creator<WorkerJobAlertCellFilterLocationOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerJobAlertCellFilterLocationOutput {
                return WorkerJobAlertCellFilterLocationOutput(
                    coordinates = parcel.readParcelable<IziCoreNetworkGeoPoint>(
                        WorkerJobAlertCellFilterLocationOutput::class.java.classLoader
                    )!!,
                    radius = parcel.readInt(),
                    city = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<WorkerJobAlertCellFilterLocationOutput?> =
                arrayOfNulls<WorkerJobAlertCellFilterLocationOutput>(size)
        }
    }
}
