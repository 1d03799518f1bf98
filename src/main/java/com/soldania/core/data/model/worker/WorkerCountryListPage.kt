/*
 * Holds the sections of a country list for Parcel transport. The section count is written first,
 * then each section. The creator reads the count and calls the section creator that many times, so
 * the stored size decides how much of the parcel is consumed.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

data class WorkerCountryListPage(val sections: List<WorkerCountryListSection>) : Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(sections.size)
        sections.forEach { it.writeToParcel(dest, flags) }
    }

    class ParcelCreator : Parcelable.Creator<WorkerCountryListPage> {
        override fun createFromParcel(source: Parcel): WorkerCountryListPage {
            val listSize = source.readInt()
            return WorkerCountryListPage(MutableList(listSize) { WorkerCountryListSection.CREATOR.createFromParcel(source) })
        }

        override fun newArray(size: Int) = arrayOfNulls<WorkerCountryListPage>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    // endregion
}
