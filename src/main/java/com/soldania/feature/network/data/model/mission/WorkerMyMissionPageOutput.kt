/*
 * Holds the worker's mission page: a history flag and an ordered list of sections. The class is
 * read from JSON by its adapter and passed between Android components as a Parcel. writeToParcel
 * and the creator must use the same field order: the flag as an int, then the section count, then
 * each section written inline.
 */
package com.soldania.feature.network.data.model.mission

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerMyMissionPageOutput(
    @Json(name = "hasHistoryShift") val hasHistoryShift: Boolean = false,
    @Json(name = "sections") val sections: List<WorkerMyMissionPageSectionOutput> = emptyList()
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Stored as 1 or 0; the creator treats any nonzero int as true.
        dest.writeInt(if (hasHistoryShift) 1 else 0)
        // The count goes first so the reader knows how many sections follow, and an empty list
        // writes only 0. Fields inherited from IziCoreNetworkObject are not written or read here.
        dest.writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    class WorkerMyMissionPageOutputCreator : Parcelable.Creator<WorkerMyMissionPageOutput> {
        override fun createFromParcel(source: Parcel): WorkerMyMissionPageOutput = source.run {
            WorkerMyMissionPageOutput(
                hasHistoryShift = readInt() != 0,
                sections = readInt().let { sectionsSize ->
                    ArrayList<WorkerMyMissionPageSectionOutput>(sectionsSize).apply {
                        for (indexSections in 0 until sectionsSize) {
                            add(WorkerMyMissionPageSectionOutput.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WorkerMyMissionPageOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerMyMissionPageOutput> = WorkerMyMissionPageOutputCreator()
    }
}
