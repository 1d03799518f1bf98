/*
 * Holds a latitude and longitude pair that is read from JSON under "latitude" and "longitude" and
 * can be passed through an Android Parcel.
 */
package com.soldania.core.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class IziCoreNetworkGeoPoint(
    @Json(name = "latitude") val lat: Double,
    @Json(name = "longitude") val lng: Double
): Parcelable {

    @Json(name = "__type")
    var type: String = "GeoPoint"
        set(value) {
            check(field == "GeoPoint") {
                "type should be GeoPoint, found $value"
            }
            field = value
        }

    override fun describeContents(): Int = 0

    /**
     * Only the two coordinates are written, so a point rebuilt from a parcel has type "GeoPoint"
     * again, whatever it held before.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
    }

    companion object CREATOR : Parcelable.Creator<IziCoreNetworkGeoPoint> {
        /**
         * Reads lat then lng, the same order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = IziCoreNetworkGeoPoint(
            parcel.readDouble(),
            parcel.readDouble()
        )

        override fun newArray(size: Int): Array<IziCoreNetworkGeoPoint?>  = arrayOfNulls(size)
    }
}
