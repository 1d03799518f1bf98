/*
 * Holds the state of a profile coordinates page (optional bloc info, the countries to choose from,
 * the allowed address categories, the coordinate entries and a lock flag) and writes it to and
 * reads it from a Parcel. Every list is stored as a count followed by its elements, and the
 * creator reads the fields back in the writer's order.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.ds.DSBlocInfo
import com.soldania.core.data.model.worker.WorkerCountry

data class ProfileCoordinatesPage(
    val blocInfo: DSBlocInfo?,
    val countries: List<WorkerCountry>,
    val availableAddressCategories: List<WorkerAddress.Category>,
    val profileCoordinatesList: List<ProfileCoordinatesData>,
    val isLocked: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Presence flag, then the bloc info when there is one
        if (blocInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Bloc info is written inline, so after a non-zero flag the reader must call
            // DSBlocInfo.CREATOR directly.
            blocInfo.writeToParcel(dest, flags)
        }

        dest.writeInt(countries.size)
        for (country in countries) {
            country.writeToParcel(dest, flags)
        }

        dest.writeInt(availableAddressCategories.size)
        for (category in availableAddressCategories) {
            // Categories are written by enum name; reading uses valueOf, which throws for a name
            // no longer in WorkerAddress.Category.
            dest.writeString(category.name)
        }

        dest.writeInt(profileCoordinatesList.size)
        for (data in profileCoordinatesList) {
            // Entries are written through their own writeToParcel rather than writeParcelable,
            // which matches the direct ProfileCoordinatesData.CREATOR call on read.
            data.writeToParcel(dest, flags)
        }

        dest.writeInt(if (isLocked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProfileCoordinatesPage> = ProfileCoordinatesPageCreator()
    }

    class ProfileCoordinatesPageCreator : Parcelable.Creator<ProfileCoordinatesPage> {

        override fun createFromParcel(parcel: Parcel): ProfileCoordinatesPage {

            val blocInfo =
                if (parcel.readInt() == 0) null else DSBlocInfo.CREATOR.createFromParcel(parcel)

            // Each List(n) reads the count first, then n elements: with two countries the reader
            // consumes 2 and then two country records before moving on to the categories.
            val countries = List(parcel.readInt()) { WorkerCountry.CREATOR.createFromParcel(parcel) }
            val availableAddressCategories = List(parcel.readInt()) { WorkerAddress.Category.valueOf(parcel.readString()!!) }
            val profileCoordinatesList = List(parcel.readInt()) { ProfileCoordinatesData.CREATOR.createFromParcel(parcel) }
            val isLocked = parcel.readInt() != 0

            return ProfileCoordinatesPage(
                blocInfo, countries, availableAddressCategories, profileCoordinatesList, isLocked
            )
        }

        override fun newArray(size: Int): Array<ProfileCoordinatesPage?> = arrayOfNulls(size)
    }
}
