/*
 * Parcelable amount tagged as net or gross.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class CurrencyValue(
	val value: Float,
	val type: CurrencyType,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeFloat(value)
		// The type travels by enum name and is restored with valueOf, so a null or unknown name
		// fails on read.
		dest.writeString(type.name)
	}

	companion object CREATOR : Parcelable.Creator<CurrencyValue> {
		override fun createFromParcel(ins: Parcel) = CurrencyValue(
			ins.readFloat(),
			CurrencyType.valueOf(ins.readString()!!),
		)

		override fun newArray(size: Int) = arrayOfNulls<CurrencyValue?>(size)
	}

	enum class CurrencyType {
		NET,
		GROSS
	}
}
