/*
 * Parcelable start-up instruction holding an optional deep link and an optional modal.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

data class BootScript(
	val deeplink: String?,
	val modal: BootScriptModal?,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(deeplink)
		// A 0 or 1 flag marks whether a modal follows, because the modal is written inline;
		// createFromParcel reads this flag before deciding to read a modal.
		if (modal == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			modal.writeToParcel(dest, flags)
		}
	}

	companion object CREATOR : Parcelable.Creator<BootScript> {
		override fun createFromParcel(ins: Parcel) = BootScript(
			ins.readString(),
			ins.readInt().let { if (it == 0) null else BootScriptModal.CREATOR.createFromParcel(ins) },
		)

		override fun newArray(size: Int) = arrayOfNulls<BootScript?>(size)
	}

}
