/*
 * Holds the two lists of Pointer references for degrees and degree types, and lets them travel
 * between Android components as a Parcelable. writeToParcel writes each list as a count followed
 * by its elements, and CREATOR reads them back in exactly that order, so the two sides must be
 * changed together. Only degrees and degreeTypes are written to the parcel; the properties
 * inherited from IziCoreNetworkObject are not.
 */
package com.soldania.feature.network.data.model.cv.degree

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer

/**
 * Moshi looks up the adapter for this type as DegreeAutocompleteListOutputJsonAdapter in the same
 * package.
 */
@GenerateAdapterAnnotation(
    generateAdapter = true
)
class DegreeAutocompleteListOutput(
    @FieldOverride(name = "degrees") val degrees: List<@JvmSuppressWildcards Pointer<DegreeOutput>>,
    @FieldOverride(name = "degreeTypes") val degreeTypes: List<@JvmSuppressWildcards Pointer<DegreeTypeOutput>>
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count written here is what createFromParcel reads first to know how many elements
        // follow.
        dest.writeInt(degrees.size)
        degrees.forEach {
            dest.writeParcelable(it, flags)
        }

        dest.writeInt(degreeTypes.size)
        degreeTypes.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DegreeAutocompleteListOutput> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DegreeAutocompleteListOutput {

                val degreeSize = parcel.readInt()

                val  degreeList =  ArrayList<Pointer<DegreeOutput>?>(degreeSize)
                for (i in 0 until degreeSize) {
                    // Each Pointer is rebuilt with this class's class loader. The loop must read
                    // exactly the count written for the same list, or the degreeTypes count would
                    // be read from the wrong position.
                    degreeList.add(parcel.readParcelable(DegreeAutocompleteListOutput::class.java.classLoader))
                }

                val degreeTypeSize = parcel.readInt()
                val  degreeTypeList =  ArrayList<Pointer<DegreeTypeOutput>?>(degreeTypeSize)
                for (i in 0 until degreeTypeSize) {
                    degreeTypeList.add(parcel.readParcelable(DegreeAutocompleteListOutput::class.java.classLoader))
                }

                // The lists are built with nullable elements and cast to the constructor's
                // non-null element types.
                return   DegreeAutocompleteListOutput(
                    degreeList as List<Pointer<DegreeOutput>>,
                    degreeTypeList as List<Pointer<DegreeTypeOutput>>
                )
            }

            override fun newArray(size: Int): Array<DegreeAutocompleteListOutput?> {
                return arrayOfNulls(size)
            }
        }
    }
}
