/*
 * Carries whether a modal should be shown together with its BootScriptModalOutput content, and
 * moves both through an Android Parcel. The boolean travels as an int, 1 for true and 0 for false,
 * and is read back as true for any non-zero value. The content follows and is written and read by
 * BootScriptModalOutput's own parcel methods, so both sides must keep this order.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.system.BootScriptModalOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerModalShouldShowOutput(
  @FieldOverride(name = "show") val show: Boolean,
  @FieldOverride(name = "content") val content: BootScriptModalOutput,
) : IziCoreNetworkObject(), Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(if (show) 1 else 0)
    content.writeToParcel(dest, flags)
  }

  companion object CREATOR : Parcelable.Creator<WorkerModalShouldShowOutput> {
    override fun createFromParcel(parcel: Parcel): WorkerModalShouldShowOutput {
      return WorkerModalShouldShowOutput(
          show = parcel.readInt() != 0, content = BootScriptModalOutput.CREATOR.createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<WorkerModalShouldShowOutput?> {
      return arrayOfNulls(size)
    }
  }
}
