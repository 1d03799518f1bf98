/*
 * Holds one filter value in five typed slots, all defaulting to null, and carries it between
 * Android components as a Parcelable. writeToParcel and createFromParcel must walk the properties
 * in the same order (string, int, array, coordinates, boolean) because a parcel is read back by
 * position. The int, the list and the boolean are each preceded by a presence flag, 0 for null and
 * 1 for present.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkGeoPoint
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
  generateAdapter = true
)
data class JobOfferFilterValueOutput(
  @FieldOverride(
    name = "stringValue"
  )
  val stringValue: String? = null,
  @FieldOverride(
    name = "intValue"
  )
  val intValue: Int? = null,
  @FieldOverride(
    name = "arrayValue"
  )
  val arrayValue: List<Any?>? = null,
  @FieldOverride(
    name = "coordinatesValue"
  )
  val coordinatesValue: IziCoreNetworkGeoPoint? = null,
  @FieldOverride(
    name = "booleanValue"
  )
  val booleanValue: Boolean? = null
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(stringValue)
    // Example: intValue 5 writes 1 then 5, while null writes only 0, so the reader checks the flag
    // before reading a second int.
    if(intValue == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(intValue)
    }
    if(arrayValue == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The size goes before the elements so the creator knows how many readValue calls to make;
      // each element must be a type Parcel.writeValue accepts.
      dest.writeInt(arrayValue.size)
      for (v in arrayValue) {
        dest.writeValue(v)
      }
    }
    dest.writeParcelable(coordinatesValue, flags)
    if(booleanValue == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      // The boolean is stored as an int, 1 for true and 0 for false, after its presence flag.
      dest.writeInt(if(booleanValue) 1 else 0)
    }
  }

  class JobOfferFilterValueParcelCreator : Parcelable.Creator<JobOfferFilterValueOutput> {
    override fun createFromParcel(parcel: Parcel): JobOfferFilterValueOutput {
      val stringValue: String? = parcel.readString()
      val intValue: Int? = if(parcel.readInt() != 0) parcel.readInt() else null
      val arrayValue: ArrayList<Any?>? = if(parcel.readInt() != 0) {
        val sizeOfArrayValue = parcel.readInt()
        ArrayList<Any?>(sizeOfArrayValue).apply {
          for (i in 1..sizeOfArrayValue) {
            // This class's class loader is passed so that parcelable elements can be resolved when
            // read back.
            add(parcel.readValue(JobOfferFilterValueOutput::class.java.classLoader))
          }
        }
      } else null
      val coordinatesValue: IziCoreNetworkGeoPoint? = parcel.readParcelable(
          JobOfferFilterValueOutput::class.java.classLoader)
      val booleanValue: Boolean? = if(parcel.readInt() != 0) {
        parcel.readInt() != 0
      } else null
      return JobOfferFilterValueOutput(
        stringValue,
        intValue,
        arrayValue,
        coordinatesValue,
        booleanValue
      )
    }

    override fun newArray(size: Int): Array<JobOfferFilterValueOutput?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<com.soldania.feature.network.data.model.mission.job.JobOfferFilterValueOutput> =
        com.soldania.feature.network.data.model.mission.job.JobOfferFilterValueOutput.JobOfferFilterValueParcelCreator()
  }
}
