/*
 * Describes one language level as a number with its title, and parcels both fields in a fixed
 * order.
 */
package com.soldania.feature.network.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class LanguageLevelOutput(@FieldOverride(name = "level") val level: Int = -1, @FieldOverride(name = "title") val title: String = "") : IziCoreNetworkObject(), Parcelable {
	override fun describeContents(): Int = 0
	
	/**
	 * Writes the int first and then the string; createFromParcel reads them back in the same
	 * order.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(level)
		dest.writeString(title)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LanguageLevelOutput> = object : Parcelable.Creator<LanguageLevelOutput> {
			// Reads level, then title, mirroring writeToParcel. The title is asserted non-null
			// because only a non-null String is ever written for it.
			override fun createFromParcel(parcel: Parcel): LanguageLevelOutput {
				return LanguageLevelOutput(
					parcel.readInt(),
					parcel.readString()!!
				)
			}

			override fun newArray(size: Int): Array<LanguageLevelOutput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
