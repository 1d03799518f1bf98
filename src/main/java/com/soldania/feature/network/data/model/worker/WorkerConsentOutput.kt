/*
 * Wraps one optional consent flag as a Moshi-mapped network object that can travel through an
 * Android Parcel with its three states, true, false and null, kept apart.
 */
package com.soldania.feature.network.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerConsentOutput(
    @FieldOverride(name = "value") val value: Boolean? = null
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading int marks presence so null survives the parcel: null writes 0, true writes 1
        // then 1, false writes 1 then 0.
        if (value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (this.value) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WorkerConsentOutput> {
            override fun createFromParcel(source: Parcel): WorkerConsentOutput {
                // The second readInt runs only when the flag is non-zero, mirroring writeToParcel;
                // for the ints 1,0 the result is false.
                val value = if (source.readInt() == 0) null else source.readInt() != 0
                return WorkerConsentOutput(
                    value = value
                )
            }

            override fun newArray(size: Int): Array<WorkerConsentOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
