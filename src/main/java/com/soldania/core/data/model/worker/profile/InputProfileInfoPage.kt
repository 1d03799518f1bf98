/*
 * Bundles a profile input id with a list of worker countries so both can travel together in a
 * Parcel. writeToParcel writes the profile first, then the country count, then each country.
 * InputProfileInfoPageCreator reads them back in exactly that order, so changing one side without
 * the other misaligns every later read.
 */
package com.soldania.core.data.model.worker.profile

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.document.collection.DocumentCollectionProfileInputId
import com.soldania.core.data.model.worker.WorkerCountry

data class InputProfileInfoPage(
    val profile: DocumentCollectionProfileInputId,
    val countries: List<WorkerCountry>
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        profile.writeToParcel(dest, flags)
        // The count tells the reader how many countries to read. An empty list writes 0 and reads
        // back as an empty list.
        dest.writeInt(countries.size)
        countries.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputProfileInfoPage> = InputProfileInfoPageCreator()
    }

    class InputProfileInfoPageCreator : Parcelable.Creator<InputProfileInfoPage> {
        override fun createFromParcel(parcel: Parcel): InputProfileInfoPage {
            val profile = DocumentCollectionProfileInputId.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            val countries = ArrayList<WorkerCountry>(size)
            repeat(size) {
                countries.add(WorkerCountry.CREATOR.createFromParcel(parcel))
            }
            return InputProfileInfoPage(profile, countries)
        }

        override fun newArray(size: Int): Array<InputProfileInfoPage?> {
            return arrayOfNulls(size)
        }
    }
}
