/*
 * Pairs a type string, defaulting to empty, with a required Pointer to an ImageAndroidOutput. It
 * can be built from JSON by a Moshi-generated adapter or passed in an Android Parcel.
 */
package com.soldania.feature.network.data.model

import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.core.network.model.Pointer

@GenerateAdapterAnnotation(generateAdapter = true)
data class MobileAssetOutput(
    @FieldOverride(name = "type") val type: String = "",
    @FieldOverride(name = "android") val android: Pointer<ImageAndroidOutput>
) : IziCoreNetworkObject(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * android is written as a nested Parcelable after type; createFromParcel must read them back
     * in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeParcelable(android, flags)
    }

    companion object CREATOR : Parcelable.Creator<MobileAssetOutput> {
        override fun createFromParcel(source: Parcel): MobileAssetOutput {
            // The class loader of this class is used to load the nested Parcelable when
            // unparcelling; either non-null assertion throws if the parcel held null.
            return MobileAssetOutput(
                source.readString()!!,
                source.readParcelable(MobileAssetOutput::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<out MobileAssetOutput?> {
            return arrayOfNulls<MobileAssetOutput?>(
                size
            )
        }
    }
}
