/*
 * Holds the state, city name and section list of a job offer page, and parcels them by hand. The
 * state is written as its enum name, followed by a section count and then each section's fields
 * inline. createFromParcel follows that layout exactly, so any change to one side must also be
 * made on the other.
 */
package com.soldania.core.data.model.mission.job

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class AuthJobOfferPage(
    val state: PageState = PageState.INITIAL,
    val cityName: String = "",
    val sections: List<JobOfferListPublicPageSection> = emptyList()
) : Parcelable {
    enum class PageState {
        INITIAL,
        FEED,
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored by name, so renaming a PageState constant makes valueOf throw
        // IllegalArgumentException for data written under the old name.
        parcel.writeString(state.name)
        parcel.writeString(cityName)
        // The count tells the reader how many sections follow; with two sections the stream holds
        // 2, then section 0, then section 1.
        parcel.writeInt(sections.size)
        sections.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthJobOfferPage> {
            override fun createFromParcel(parcel: Parcel): AuthJobOfferPage {
                val state = PageState.valueOf(parcel.readString()!!)
                val cityName = parcel.readString()!!

                val sectionsCount = parcel.readInt()
                val sections = mutableListOf<JobOfferListPublicPageSection>()
                // parcelableCreator supplies the section type's CREATOR, which reads each section
                // from where the previous one ended.
                repeat(sectionsCount) { sections += parcelableCreator<JobOfferListPublicPageSection>().createFromParcel(parcel) }

                return AuthJobOfferPage(
                    state,
                    cityName,
                    sections,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<AuthJobOfferPage?>(size)
        }
    }
}
