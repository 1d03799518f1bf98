/*
 * A request body that carries one IziCoreNetworkFile, sent in JSON under the key "file" while the
 * Kotlin property is iban. It can also travel between Android components as a Parcelable:
 * writeToParcel stores the file as a nested parcelable, and CREATOR reads it back in the same
 * single-field order.
 */
package com.soldania.feature.network.service.request.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkFile

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerSecurityFaceMatchRequest(
        @FieldOverride(name = "file")
        val iban: IziCoreNetworkFile
) : Parcelable {

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(iban, flags)
   }

   override fun describeContents(): Int {
      return 0
   }

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<WorkerSecurityFaceMatchRequest> = object : Parcelable.Creator<WorkerSecurityFaceMatchRequest> {
         override fun createFromParcel(parcel: Parcel): WorkerSecurityFaceMatchRequest {
            // This class's loader is passed so the nested IziCoreNetworkFile can be recreated; if
            // the parcel yields null, the !! throws a NullPointerException rather than building a
            // request without a file.
            return WorkerSecurityFaceMatchRequest(
                    parcel.readParcelable<IziCoreNetworkFile>(WorkerSecurityFaceMatchRequest::class.java.classLoader)!!)
         }

         override fun newArray(size: Int): Array<WorkerSecurityFaceMatchRequest?> {
            return arrayOfNulls(size)
         }
      }
   }
}
