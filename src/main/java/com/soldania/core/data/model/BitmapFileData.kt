/*
 * Wraps an in-memory Bitmap as FileData that always reports itself as a JPEG image and parcels the
 * bitmap itself.
 */
package com.soldania.core.data.model

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class BitmapFileData(val bitmap: Bitmap) : FileData {

	override val mimeType: String
		get() = "image/jpeg"

	override val isImage: Boolean
		get() = true

	override fun describeContents() = 0

	/**
	 * Derived from the Bitmap instance, not its pixels, so two wrappers of equal-looking but
	 * separate bitmaps usually get different ids.
	 */
	override val id: String
		get() = System.identityHashCode(bitmap).toString()

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeParcelable(bitmap,flags)
	}

	companion object CREATOR : Parcelable.Creator<BitmapFileData> {
		override fun createFromParcel(ins: Parcel) = BitmapFileData(ins.readParcelable(BitmapFileData::class.java.classLoader)!!)
		override fun newArray(size: Int) = arrayOfNulls<BitmapFileData?>(size)
	}
}
