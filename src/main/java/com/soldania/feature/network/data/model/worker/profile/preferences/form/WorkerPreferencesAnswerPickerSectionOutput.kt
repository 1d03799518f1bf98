/*
 * Holds one titled section of picker cells and moves it through an Android Parcel, and the
 * annotations have Moshi generate a JSON adapter for it. The parcel carries the title, the cell
 * count, then each cell. createFromParcel reads them back in exactly that order.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerPreferencesAnswerPickerSectionOutput(
    @FieldOverride(
        name = "sectionTitle"
    )
    val sectionTitle: String,
    @FieldOverride(
        name = "sectionContent"
    )
    val sectionContent: List<WorkerPreferencesAnswerPickerCellOutput>
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.sectionTitle)
        dest.writeInt(this.sectionContent.size)
        // Each cell writes itself in turn, so CREATOR must read exactly sectionContent.size cells
        // back.
        this.sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPreferencesAnswerPickerSectionOutput> = object : Parcelable.Creator<WorkerPreferencesAnswerPickerSectionOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerPreferencesAnswerPickerSectionOutput {
                val readSectionTitle = parcel.readString()

                // The count is read first, so an empty section (0) reads no cells.
                val parcelSectionContent = parcel.readInt()
                val sectionContent = ArrayList<WorkerPreferencesAnswerPickerCellOutput>(parcelSectionContent)
                repeat(parcelSectionContent) {
                    sectionContent.add(WorkerPreferencesAnswerPickerCellOutput.CREATOR.createFromParcel(parcel))
                }

                // readString can return null; !! makes that throw instead of building a section
                // with a null title.
                return WorkerPreferencesAnswerPickerSectionOutput(
                    sectionTitle = readSectionTitle!!,
                    sectionContent = sectionContent,
                )
            }

            override fun newArray(size: Int): Array<WorkerPreferencesAnswerPickerSectionOutput?> = arrayOfNulls(size)
        }
    }
}
