/*
 * Wraps an optional emergency contact as a network object that can also pass through an Android
 * Parcel. writeToParcel and ParcelCreator must share one layout: a 0/1 presence marker followed,
 * when it is 1, by the contact's own parcel data.
 */
package com.soldania.feature.network.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerEmergencyContactPageOutput(
    @FieldOverride(name="contact")
    val contact: WorkerEmergencyContactOutput? = null
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (contact == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            contact.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerEmergencyContactPageOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<WorkerEmergencyContactPageOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerEmergencyContactPageOutput {
            return WorkerEmergencyContactPageOutput(
                contact = if (parcel.readInt() != 0) {
                    parcelableCreator<WorkerEmergencyContactOutput>().createFromParcel(parcel) } else null
            ) }
        override fun newArray(size: Int): Array<WorkerEmergencyContactPageOutput?> = arrayOfNulls(size) }
}
