/*
 * Holds the data for a job-offer card and lets it cross Android Parcel boundaries. writeToParcel
 * writes the fields in a fixed order, and the private Parcel constructor reads them back in that
 * same order, so the two must change together. CREATOR is the entry point Android uses to rebuild
 * instances from a Parcel.
 */
package com.soldania.uikit.model.cell.card

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

data class JobOfferCardContent(
    val id: String,
    val title: CharSequence,
    val locationTitle: CharSequence,
    val locationSubtitle: CharSequence?,
    val salary: CharSequence,
    val salaryUnit: CharSequence,
    val tagList: List<@JvmWildcard Any?>?,
    val isDimmed : Boolean
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and the id is read with a
     * non-null assertion.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        // A leading flag tells whether the tag list is present
        if (parcel.readInt() == 0) {
            null
        } else {
            // The count written after the flag sizes the list; for tags ["a", 3] the parcel holds
            // 1, 2, then two values, each read with this class's loader.
            val size = parcel.readInt()
            ArrayList<Any?>(size).apply {
                repeat(size) {
                    add(parcel.readValue(JobOfferCardContent::class.java.classLoader))
                }
            }
        },
        parcel.readInt() != 0

    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            TextUtils.writeToParcel(title, parcel, flags)
            TextUtils.writeToParcel(locationTitle, parcel, flags)
            TextUtils.writeToParcel(locationSubtitle, parcel, flags)
            TextUtils.writeToParcel(salary, parcel, flags)
            TextUtils.writeToParcel(salaryUnit, parcel, flags)
            // Null and empty lists differ on the wire: null writes only 0, while an empty list
            // writes 1 then size 0, so the reader restores each as written.
            if (tagList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(tagList.size)
                for (tag in tagList) {
                    writeValue(tag)
                }
            }
            // The boolean is stored as the int 1 or 0 and read back as true for any nonzero value.
            writeInt((if(isDimmed) 1 else 0))
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<JobOfferCardContent> {
            override fun createFromParcel(parcel: Parcel) = JobOfferCardContent(parcel)

            override fun newArray(size: Int): Array<JobOfferCardContent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
