/*
 * Parcelable description of a user modal with its type, flow and up to two deep links, written in
 * a fixed field order that createFromParcel reads back in the same sequence.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable

import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType

data class BootScriptModal(
	val modalType: UserModalType,
	val modalFlow: UserModalFlow,
	val deeplink: String?,
	val secondaryDeeplink: String?,
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Enums travel by name, so renaming a constant makes valueOf throw
		// IllegalArgumentException for a parcel written with the old name.
		dest.writeString(modalType.name)
		dest.writeString(modalFlow.name)
		dest.writeString(deeplink)
		dest.writeString(secondaryDeeplink)
	}

	companion object CREATOR : Parcelable.Creator<BootScriptModal> {
		override fun createFromParcel(ins: Parcel) = BootScriptModal(
			UserModalType.valueOf(ins.readString()!!),
			UserModalFlow.valueOf(ins.readString()!!),
			ins.readString(),
			ins.readString(),
		)

		override fun newArray(size: Int) = arrayOfNulls<BootScriptModal?>(size)
	}

}
