/*
 * Pairs a country id with a display title, and can be built from a Locale using its country code
 * and localized display name. Both strings are written to a Parcel and read back in the same
 * order, and neither may be null.
 */
package com.soldania.core.data.model.worker

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable
import java.util.Locale

data class WorkerCountry(override val id: String, val title: String) : Parcelable, Identifiable {

    constructor(locale: Locale) : this(locale.country, locale.displayCountry)

    // region Parcelable stuff
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run { writeString(id); writeString(title) }

    class ParcelCreator : Parcelable.Creator<WorkerCountry> {
        override fun createFromParcel(source: Parcel) = WorkerCountry(
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<WorkerCountry>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()
    }
    // endregion
}
