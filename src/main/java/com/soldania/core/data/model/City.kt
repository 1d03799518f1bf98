/*
 * Parcelable named city with its coordinates.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class City(val name: String, val location: LatLng) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		// LatLng is written inline without a null marker, so createFromParcel must read it right
		// after the name through LatLng.CREATOR.
		location.writeToParcel(dest, flags)
	}

	companion object CREATOR : Parcelable.Creator<City> {
		override fun createFromParcel(ins: Parcel) = City(
			ins.readString()!!,
			LatLng.CREATOR.createFromParcel(ins)
		)

		override fun newArray(size: Int) = arrayOfNulls<City>(size)
	}
}
