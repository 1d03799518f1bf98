/*
 * Holds the list of job tree entries for one page. It is read from JSON by a Moshi adapter and can
 * be passed between Android components as a Parcelable. Its parcel form is the list size followed
 * by each entry's own parcel form, and CREATOR reads these back in the same order.
 */
package com.soldania.feature.network.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import app.mock.EndpointPath

@GenerateAdapterAnnotation(generateAdapter = true)
@EndpointPath("JobOfferDraroLixPageOutput")
data class JobOfferDraroLixPageOutput(
    @FieldOverride(name = "tree")
    val tree: List<JobOfferJobTreeOutput> = emptyList(),
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The count goes first so createFromParcel knows how many entries to rebuild. Anything
        // written between the count and the entries would shift every entry that follows.
        writeInt(tree.size)
        for (output in tree) {
            output.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobOfferDraroLixPageOutput> =
            object : Parcelable.Creator<JobOfferDraroLixPageOutput> {
                override fun createFromParcel(parcel: Parcel): JobOfferDraroLixPageOutput = with(parcel) {
                    return JobOfferDraroLixPageOutput(
                        tree = List(parcel.readInt()) {
                            JobOfferJobTreeOutput.CREATOR.createFromParcel(parcel)
                        },
                    )
                }

                override fun newArray(size: Int): Array<JobOfferDraroLixPageOutput?> = arrayOfNulls(size)
            }
    }
}
