/*
 * Holds one page of the picker, a list of sections plus optional bloc info, and moves it through
 * an Android Parcel; the annotations have Moshi generate a JSON adapter for it. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: the section count, each section,
 * then a 0/1 flag, followed by blocInfo only when the flag is 1.
 */
package com.soldania.feature.network.data.model.worker.profile.preferences.form

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerPreferencesAnswerPickerPageOutput(
    @FieldOverride(
        name = "sections"
    )
    val sections: List<WorkerPreferencesAnswerPickerSectionOutput>,
    @FieldOverride(
        name = "blocInfo"
    )
    val blocInfo: DSBlocInfoOutput? = null
) : IziCoreNetworkObject(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: two sections and no blocInfo write 2, both section payloads, then 0.
        dest.writeInt(this.sections.size)
        this.sections.forEach { it.writeToParcel(dest, flags) }
        if (this.blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.blocInfo.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkerPreferencesAnswerPickerPageOutput> = object : Parcelable.Creator<WorkerPreferencesAnswerPickerPageOutput> {
            override fun createFromParcel(parcel: Parcel): WorkerPreferencesAnswerPickerPageOutput {
                val parcelSections = parcel.readInt()
                // Sized to the count just read, which must match what writeToParcel wrote for the
                // reads to stay aligned.
                val sections = ArrayList<WorkerPreferencesAnswerPickerSectionOutput>(parcelSections)
                repeat(parcelSections) {
                    sections.add(WorkerPreferencesAnswerPickerSectionOutput.CREATOR.createFromParcel(parcel))
                }

                val parcelBlocInfo = parcel.readInt()

                return WorkerPreferencesAnswerPickerPageOutput(
                    sections = sections,
                    blocInfo = if(parcelBlocInfo == 0) null else DSBlocInfoOutput.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<WorkerPreferencesAnswerPickerPageOutput?> = arrayOfNulls(size)
        }
    }
}
