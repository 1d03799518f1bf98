/*
 * Models one country entry with a single title and lets it pass through an Android Parcel, where
 * only the title is written and read back.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerCountryOutput(
  @FieldOverride(name = "title") val title: String,
) : IziCoreNetworkObject(), Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(title)
  }

  companion object CREATOR : Parcelable.Creator<WorkerCountryOutput> {
    override fun createFromParcel(parcel: Parcel): WorkerCountryOutput = with(parcel) {
      WorkerCountryOutput(
        title = readString()!!
      )
    }

    override fun newArray(size: Int): Array<WorkerCountryOutput?> = arrayOfNulls(size)
  }
}
