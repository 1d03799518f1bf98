/*
 * Groups countries under a required title. Unlike the address section, the title is written before
 * the item count and the items. The creator mirrors that order and asserts that the title is
 * non-null only after reading the list.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable

data class WorkerCountryListSection(
    val sectionTitle: String,
    val sectionContent: List<WorkerCountry>
) : Parcelable {

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(sectionTitle)
        writeInt(sectionContent.size)
        sectionContent.forEach { it.writeToParcel(dest, flags) }
    }

    class ParcelCreator : Parcelable.Creator<WorkerCountryListSection> {
        override fun createFromParcel(source: Parcel): WorkerCountryListSection = source.let {
            // The title is read first because writeToParcel writes it first; reading the count
            // before it would misalign every later field.
            val title = it.readString()
            val listSize = it.readInt()
            WorkerCountryListSection(title!!, MutableList(listSize){WorkerCountry.CREATOR.createFromParcel(source)})
        }

        override fun newArray(size: Int) = arrayOfNulls<WorkerCountryListSection>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    // endregion
}
