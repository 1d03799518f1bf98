/*
 * Holds one titled section of the mission page with its list of missions. The class is read from
 * JSON by its adapter and moved between Android components as a Parcel. The parcel layout is the
 * title string, the mission count, then each mission written inline, and the creator reads them
 * back in exactly that order.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerMyMissionPageSectionOutput(
    @Json(name = "sectionTitle") val sectionTitle: String = "",
    @Json(name = "sectionContent") val sectionContent: List<WorkerMyMissionPageMissionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title is non-null, so the creator's readString()!! gets back the same string.
        dest.writeString(sectionTitle)
        dest.writeInt(sectionContent.size)
        // Missions are written without null markers, matching the creator, which calls
        // WorkerMyMissionPageMissionOutput.CREATOR once per counted entry.
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    class WorkerMyMissionPageSectionOutputCreator : Parcelable.Creator<WorkerMyMissionPageSectionOutput> {
        override fun createFromParcel(source: Parcel): WorkerMyMissionPageSectionOutput = source.run {
            WorkerMyMissionPageSectionOutput(
                sectionTitle = readString()!!,
                sectionContent = readInt().let { sectionContentSize ->
                    ArrayList<WorkerMyMissionPageMissionOutput>(sectionContentSize).apply {
                        for (indexSectionContent in 0 until sectionContentSize) {
                            add(WorkerMyMissionPageMissionOutput.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WorkerMyMissionPageSectionOutput?> = arrayOfNulls(size)
    }

    companion object {@JvmField val CREATOR: Parcelable.Creator<WorkerMyMissionPageSectionOutput> = WorkerMyMissionPageSectionOutputCreator()}
}
