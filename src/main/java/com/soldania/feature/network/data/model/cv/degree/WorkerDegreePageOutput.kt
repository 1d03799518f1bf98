/*
 * Represents one page of worker degrees as a list of DSBlocInfoOutput blocs and a list of
 * WorkerDegreePageSectionOutput sections, both empty by default. For parceling, each list is
 * written as its size followed by each element's own writeToParcel output. createFromParcel reads
 * a size and then that many elements, using the element type's CREATOR.
 */
package com.soldania.feature.network.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput

@GenerateAdapterAnnotation(
    generateAdapter = true
)
data class WorkerDegreePageOutput(
    @FieldOverride(name = "blocs")
    val blocs: List<DSBlocInfoOutput> = listOf(),
    @FieldOverride(name = "sections")
    val sections: List<WorkerDegreePageSectionOutput> = listOf()
) : IziCoreNetworkObject(),Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No class name is written for the elements. Reading back only works if each item is
        // exactly the type whose CREATOR is called, in the same order. An empty list writes just
        // 0.
        parcel.writeInt(blocs.size)
        for (bloc in blocs) {
            bloc.writeToParcel(parcel, flags)
        }
        parcel.writeInt(sections.size)
        for (section in sections) {
            section.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerDegreePageOutput> {
        override fun createFromParcel(parcel: Parcel): WorkerDegreePageOutput {
            val blocsCount = parcel.readInt()
            val blocs = ArrayList<DSBlocInfoOutput>(blocsCount)
            for (index in 0 until blocsCount) {
                blocs.add(DSBlocInfoOutput.CREATOR.createFromParcel(parcel))
            }
            val sectionsCount = parcel.readInt()
            val sections = ArrayList<WorkerDegreePageSectionOutput>(sectionsCount)
            for (index in 0 until sectionsCount) {
                sections.add(WorkerDegreePageSectionOutput.CREATOR.createFromParcel(parcel))
            }
            return WorkerDegreePageOutput(blocs, sections)
        }

        override fun newArray(size: Int): Array<WorkerDegreePageOutput?> {
            return arrayOfNulls(size)
        }
    }
}
