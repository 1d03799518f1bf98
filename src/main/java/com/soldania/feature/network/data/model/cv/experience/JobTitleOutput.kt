/*
 * Holds a job title and its "default" flag, read from JSON through a Moshi-generated adapter. It
 * also goes through an Android Parcel, written field by field in the same order that
 * JobTitleOutputCreator reads them back.
 */
package com.soldania.feature.network.data.model.cv.experience

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class JobTitleOutput(
    @FieldOverride(name = "title")
    val title: String = "",
    @FieldOverride(name = "default")
    val `default`: Boolean = false,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Boolean is stored as the int 1 or 0, because it is written with writeInt;
     * createFromParcel treats any nonzero int as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(title)
            writeInt(if (`default`) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobTitleOutput> = JobTitleOutputCreator()
    }

    class JobTitleOutputCreator : Parcelable.Creator<JobTitleOutput> {

        override fun createFromParcel(parcel: Parcel): JobTitleOutput {

            // readString()!! throws if a null string sits where the title was expected.
            return JobTitleOutput(
                title = parcel.readString()!!,
                `default` = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<JobTitleOutput?> {
            return arrayOfNulls(size)
        }
    }
}
