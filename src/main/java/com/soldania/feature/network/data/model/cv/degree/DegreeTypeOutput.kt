/*
 * Holds a degree type's title, which defaults to an empty string. It moves between Android
 * components as a Parcelable that writes and reads only that one string, and Moshi finds its JSON
 * adapter through the JsonClass annotation.
 */
package com.soldania.feature.network.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(
    generateAdapter = true
)
class DegreeTypeOutput(
    @FieldOverride(name = "title")
    val title: String = ""
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title is the only value in the parcel, so createFromParcel reads exactly one string
        // back.
        dest.writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DegreeTypeOutput> {
            override fun createFromParcel(parcel: Parcel): DegreeTypeOutput {
                return DegreeTypeOutput(
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DegreeTypeOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
