/*
 * Describes a call-to-action with a title and a required LinkActionOutput, and moves it through
 * Android parcels. The title is written first and the action's own fields follow it in the same
 * parcel. createFromParcel reads them back in that order, handing the parcel's current position to
 * LinkActionOutput.CREATOR.
 */
package com.soldania.feature.network.data.model.ui

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.LinkActionOutput

@GenerateAdapterAnnotation(generateAdapter = true)
data class UiCtaOutput(
    @FieldOverride(name = "title")
    val title: String = "",
    @FieldOverride(name = "action")
    val action: LinkActionOutput
) : IziCoreNetworkObject(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // The action writes straight into this parcel rather than as a nested Parcelable, so the
        // reader must call the action's CREATOR right after reading the title.
        action.writeToParcel(parcel, flags)
    }
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UiCtaOutput> {
        /**
         * If the title slot holds a null string, the !! throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): UiCtaOutput = UiCtaOutput(
            title = parcel.readString()!!,
            action = LinkActionOutput.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<UiCtaOutput?> = arrayOfNulls(size)
    }
}
