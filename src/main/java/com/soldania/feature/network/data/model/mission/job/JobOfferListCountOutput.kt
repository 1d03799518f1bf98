/*
 * Carries a single count read from JSON and can be passed through an Android Parcel, which holds
 * just that one int.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobOfferListCountOutput(
    @FieldOverride(name = "count") val count: Int
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<JobOfferListCountOutput> {

        /**
         * Reads back the one int that writeToParcel wrote, so both sides must change together.
         */
        override fun createFromParcel(parcel: Parcel) =
            JobOfferListCountOutput(parcel.readInt())

        override fun newArray(size: Int) =
            arrayOfNulls<JobOfferListCountOutput>(size)
    }
}
