/*
 * Holds one job entry with text fields, a highlight flag and three optional images, and moves it
 * through Android Parcels. writeToParcel writes the fields in a fixed order, and the private
 * Parcel constructor, reached through CREATOR, reads them back in that same order, so the two must
 * change together.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import identity.Identifiable

data class Job(
    override val id: String,
    val title: String,
    val cleanTitle: String,
    val iconId: String,
    val imageId: String,
    val isHighlighted: Boolean,
    val webImage: ImageData?,
    val icon: ImageData?,
    val image: ImageData?,
) : Parcelable, Identifiable {

    /**
     * Reads in writeToParcel's order; the five strings use !!, so a null string in the parcel
     * throws here instead of building a Job.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readParcelable(Job::class.java.classLoader),
        parcel.readParcelable(Job::class.java.classLoader),
        parcel.readParcelable(Job::class.java.classLoader),
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(cleanTitle)
        dest.writeString(iconId)
        dest.writeString(imageId)
        // The flag is stored as 1 or 0, and the constructor treats any nonzero int as true.
        dest.writeInt(if (isHighlighted) 1 else 0)
        dest.writeParcelable(webImage, flags)
        dest.writeParcelable(icon, flags)
        dest.writeParcelable(image, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Job> = object : Parcelable.Creator<Job> {
            override fun createFromParcel(parcel: Parcel): Job {
                return Job(parcel)
            }

            override fun newArray(size: Int): Array<Job?> {
                return arrayOfNulls(size)
            }


        }
    }

}
