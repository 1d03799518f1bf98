/*
 * Holds a degree page made of DSBlocInfo blocs and titled sections, and parcels each list as a
 * count followed by its elements. The Parcel is read sequentially, so createFromParcel must read
 * the blocs before the sections, as writeToParcel writes them.
 */
package com.soldania.core.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo

data class WorkerDegreePage(
    val blocs:List<DSBlocInfo>,
    val sections:List<WorkerDegreePageSection>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(blocs.size)
        blocs.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<WorkerDegreePage> {
        override fun createFromParcel(parcel: Parcel): WorkerDegreePage {
            val blocsSize = parcel.readInt()
            val blocs = ArrayList<DSBlocInfo>(blocsSize)

            // The list starts empty, so the range 0..<blocsSize counts exactly blocsSize items. A
            // count of 3 reads three blocs, and a count of 0 reads none.
            repeat((blocs.size..<blocsSize).count()){
                blocs.add(DSBlocInfo.CREATOR.createFromParcel(parcel))
            }

            val sectionSize = parcel.readInt()
            val sections = ArrayList<WorkerDegreePageSection>(sectionSize)
            repeat((sections.size..<sectionSize).count()){
                sections.add(WorkerDegreePageSection.createFromParcel(parcel))
            }
            return WorkerDegreePage(
                blocs,sections
            )
        }

        override fun newArray(size: Int): Array<WorkerDegreePage?> = arrayOfNulls(size)
    }
}
