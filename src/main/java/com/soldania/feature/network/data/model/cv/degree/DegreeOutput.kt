/*
 * Describes one degree as a title plus a Pointer to its DegreeTypeOutput. It can be read from JSON
 * through Moshi and passed between Android components as a Parcelable. The parcel carries only
 * title and type, which are written and read in the same order.
 */
package com.soldania.feature.network.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer

@GenerateAdapterAnnotation(
    generateAdapter = true
)
/**
 * As a data class, its equality, hashing and copy use only title and type, not the inherited
 * properties.
 */
data class DegreeOutput(
    @FieldOverride(name = "title")
    val title: String = "",
    @FieldOverride(name = "type")
    val type: Pointer<DegreeTypeOutput>
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeParcelable(type, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DegreeOutput> {
            override fun createFromParcel(parcel: Parcel): DegreeOutput {

                return   DegreeOutput(
                    parcel.readString()!!,
                    parcel.readParcelable(DegreeOutput::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<DegreeOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
