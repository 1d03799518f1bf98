/*
 * Carries two string lists across a Parcel. They are written in field order and rebuilt in the
 * same order as immutable lists.
 */
package com.soldania.uikit.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

data class LabelLinks(
    val linkText: ImmutableList<String>,
    val hyperlinks: ImmutableList<String>
): Parcelable {

    class LabelLinksCreator : Parcelable.Creator<LabelLinks> {
        /**
         * The read order, linkText then hyperlinks, must match writeToParcel, or the two fields
         * swap. A null list fails the !! check.
         */
        override fun createFromParcel(source: Parcel) = LabelLinks(
            source.createStringArrayList()!!.toImmutableList(),
            source.createStringArrayList()!!.toImmutableList()
        )

        override fun newArray(size: Int): Array<LabelLinks?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written first, so createFromParcel must read it first.
        dest.writeStringList(linkText)
        dest.writeStringList(hyperlinks)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelLinks> = LabelLinksCreator()
    }
}
