/*
 * Parcelable autocomplete results: an optional title plus a list of items, each wrapping an
 * Identifiable payload with its index and section index. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order, with the list written as a count
 * followed by each item in turn. Header is a separate parcelable entry whose id comes from its
 * string resource or label, and it is not part of content.
 */
package com.soldania.core.data.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.StringRes

import identity.Identifiable
import identity.fromPayload

data class AutocompleteData(
	val title: CharSequence?,
	val content: List<Item>
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		TextUtils.writeToParcel(title, dest, flags)
		// The count tells createFromParcel how many items follow, since items are written back to
		// back with no delimiter.
		dest.writeInt(content.size)
		content.forEach { it.writeToParcel(dest, flags) }
	}

	data class Item(
		val payload: Parcelable,
		val label: String,
		val index: Int = 0,
		val sectionIndex: Int = 0
	) : Parcelable, Identifiable {

		/**
		 * Construction throws unless payload is Identifiable; a payload id "p7" at index 2 in
		 * section 1 gives "p7-2-1", so the same payload stays distinct across positions.
		 */
		override val id = ((payload as? Identifiable)?.id
			?: throw IllegalArgumentException("AutocompleteData.Item should be an Id instance")) + "-" + index + "-" + sectionIndex

		/**
		 * The bare payload id without the position suffix.
		 */
		val payloadId = (payload as? Identifiable)?.id ?: ""

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeParcelable(payload, flags)
			dest.writeString(label)
			dest.writeInt(index)
			dest.writeInt(sectionIndex)
		}

		companion object CREATOR : Parcelable.Creator<Item> {
			override fun createFromParcel(ins: Parcel) =
				Item(
					ins.readParcelable<Parcelable>(Item::class.java.classLoader)!!,
					ins.readString()!!,
					ins.readInt(),
					ins.readInt(),
				)

			override fun newArray(size: Int) = arrayOfNulls<Item>(size)
		}
	}

	data class Header(
		val label: String,
		@StringRes val resId: Int,
		val index: Int = 0,
		val sectionIndex: Int = 0
	) : Parcelable, Identifiable {

		/**
		 * A non-zero resId takes priority, and label is used only when resId is 0.
		 */
		override val id by if (resId != 0) fromPayload(resId) else fromPayload(label)

		override fun describeContents() = 0

		override fun writeToParcel(dest: Parcel, flags: Int) {
			dest.writeString(label)
			dest.writeInt(resId)
			dest.writeInt(index)
			dest.writeInt(sectionIndex)
		}

		companion object CREATOR : Parcelable.Creator<Header> {
			override fun createFromParcel(ins: Parcel) =
				Header(
					ins.readString()!!,
					ins.readInt(),
					ins.readInt(),
					ins.readInt(),
				)

			override fun newArray(size: Int) = arrayOfNulls<Header>(size)
		}
	}

	companion object CREATOR : Parcelable.Creator<AutocompleteData> {
		override fun createFromParcel(ins: Parcel): AutocompleteData {
			val title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(ins)
			val size = ins.readInt()
			return AutocompleteData(
				title,
				(0 until size).map { AutocompleteData.Item.CREATOR.createFromParcel(ins) }
			)
		}

		override fun newArray(size: Int): Array<AutocompleteData?> {
			return arrayOfNulls(size)
		}
	}
}
