/*
 * Holds one section of experience entries and parcels it as a count followed by each
 * WorkerExperience. It also serves as a read-only List by passing its List members through to
 * sectionContent, so callers can index, iterate or search a section directly. WorkerExperiencePage
 * nests these sections inside its own count-prefixed sequence.
 */
package com.soldania.core.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable

data class WorkerExperiencePageSection(
    val sectionContent: List<WorkerExperience>
) : Parcelable, List<WorkerExperience> {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sectionContent.size)
        for (content in sectionContent) {
            content.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkerExperiencePageSection> {
        override fun createFromParcel(parcel: Parcel): WorkerExperiencePageSection {
            // Reads exactly as many entries as writeToParcel wrote. A section must be fully
            // consumed before the next section, or the page's flag, can be read.
            val count = parcel.readInt()
            val list = ArrayList<WorkerExperience>(count)
            for (i in 0 until count) {
                list.add(WorkerExperience.createFromParcel(parcel))
            }
            return WorkerExperiencePageSection(list)
        }

        override fun newArray(size: Int): Array<WorkerExperiencePageSection?> {
            return arrayOfNulls(size)
        }
    }

    // Делегируем реализацию List к sectionContent
    override val size: Int
        get() = sectionContent.size

    /**
     * Bounds come from sectionContent, so an index outside 0 until size fails as it would on that
     * list.
     */
    override fun get(index: Int): WorkerExperience = sectionContent[index]

    override fun containsAll(elements: Collection<WorkerExperience>): Boolean =
        sectionContent.containsAll(elements)

    override fun indexOf(element: WorkerExperience): Int = sectionContent.indexOf(element)

    override fun isEmpty(): Boolean = sectionContent.isEmpty()

    override fun iterator(): Iterator<WorkerExperience> = sectionContent.iterator()

    override fun lastIndexOf(element: WorkerExperience): Int = sectionContent.lastIndexOf(element)

    override fun contains(element: WorkerExperience): Boolean = sectionContent.contains(element)

    override fun listIterator(): ListIterator<WorkerExperience> =
        sectionContent.listIterator()

    override fun listIterator(index: Int): ListIterator<WorkerExperience> =
        sectionContent.listIterator(index)

    /**
     * Bounds are checked by sectionContent.subList. For example, subList(1, 3) on a 4-entry
     * section returns the entries at indices 1 and 2.
     */
    override fun subList(fromIndex: Int, toIndex: Int): List<WorkerExperience> =
        sectionContent.subList(fromIndex, toIndex)
}
