/*
 * Holds one degree entry of a worker: a Pointer to a DegreeOutput, an optional date and a status
 * string that defaults to "NONE". Moshi builds it through the generated adapter. The Parcelable
 * code writes the three constructor fields in a fixed order and reads them back in the same order.
 */
package com.soldania.feature.network.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer
import java.util.Date

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerDegreeOutput(
    @FieldOverride(name = "degree")
    val degree: Pointer<DegreeOutput>,
    @FieldOverride(name = "date")
    val date: Date? = null,
    @FieldOverride(name = "status")
    val status: String = "NONE"
) : IziCoreNetworkObject(),Parcelable {

    /**
     * createFromParcel reads the fields back in exactly this order (degree, then date, then
     * status). A field added here must be read at the same position there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(degree, flags)
        parcel.writeSerializable(date)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerDegreeOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerDegreeOutput {
            return WorkerDegreeOutput(
                parcel.readParcelable(WorkerDegreeOutput::class.java.classLoader)!!,
                parcel.readSerializable() as Date?,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<WorkerDegreeOutput?> {
            return arrayOfNulls(size)
        }
    }
}
