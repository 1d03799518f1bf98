/*
 * Holds three string-keyed maps and an optional direct support contact, each defaulting to empty
 * or null when absent from the JSON: booleans under flag, and integers under abTesting and
 * abTestingBeforeSignUp. It moves these values through an Android Parcel. writeToParcel writes
 * each map as a count followed by key-value pairs, then a presence marker for directSupport.
 * CREATOR reads the same sequence back in the same order, so the two methods must change together.
 */
package com.soldania.feature.network.data.model.system

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import java.util.LinkedHashMap

@GenerateAdapterAnnotation(generateAdapter = true)
data class BootFeatureOutput(
    @FieldOverride(name = "flag")
    val flag: Map<String, Boolean> = emptyMap(),
    @FieldOverride(name = "abTesting")
    val abTesting: Map<String, Int> = emptyMap(),
    @FieldOverride(name = "abTestingBeforeSignUp")
    val abTestingBeforeSignUp: Map<String, Int> = emptyMap(),
    @FieldOverride(name = "directSupport")
    val directSupport: BootFeatureDirectSupportOutput? = null,
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(flag.size)
        for ((key, value) in flag) {
            parcel.writeString(key)
            // Booleans are stored as the ints 1 or 0, and the reader treats any nonzero value as
            // true.
            parcel.writeInt(if (value) 1 else 0)
        }
        parcel.writeInt(abTesting.size)
        for ((key, value) in abTesting) {
            parcel.writeString(key)
            parcel.writeInt(value)
        }
        parcel.writeInt(abTestingBeforeSignUp.size)
        for ((key, value) in abTestingBeforeSignUp) {
            parcel.writeString(key)
            parcel.writeInt(value)
        }
        // The 0/1 marker tells the reader whether the nested phone and email strings follow.
        if (directSupport == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // directSupport's own writer appends its two strings inline, so its CREATOR can
            // continue reading from the same parcel position.
            directSupport.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BootFeatureOutput> = object : Parcelable.Creator<BootFeatureOutput> {
            override fun createFromParcel(parcel: Parcel): BootFeatureOutput {
                val flagMapSize = parcel.readInt()
                // Sizing the LinkedHashMap by the written count avoids rehashing and keeps entries
                // in write order; for example, a count of 2 reads two key-value pairs.
                val flagMap = LinkedHashMap<String, Boolean>(flagMapSize).apply {
                    repeat(flagMapSize) {
                        this[parcel.readString()!!] = parcel.readInt() != 0
                    }
                }
                val abTestingSize = parcel.readInt()
                val abTestingMap = LinkedHashMap<String, Int>(abTestingSize).apply {
                    repeat(abTestingSize) {
                        this[parcel.readString()!!] = parcel.readInt()
                    }
                }
                val abTestingBeforeSignUpSize = parcel.readInt()
                val abTestingBeforeSignUpMap = LinkedHashMap<String, Int>(abTestingBeforeSignUpSize).apply {
                    repeat(abTestingBeforeSignUpSize) {
                        this[parcel.readString()!!] = parcel.readInt()
                    }
                }
                val directSupport = if (parcel.readInt() == 0) null
                else BootFeatureDirectSupportOutput.CREATOR.createFromParcel(parcel)
                return BootFeatureOutput(
                    flag = flagMap,
                    abTesting = abTestingMap,
                    abTestingBeforeSignUp = abTestingBeforeSignUpMap,
                    directSupport = directSupport,
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<BootFeatureOutput?>(size)
        }
    }
}
