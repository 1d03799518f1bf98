/*
 * A Parcelable snapshot of a chat page: icon index, creation date, categories and message history.
 * writeToParcel and CREATOR read and write fields by position, so both must keep the same order.
 * That order is the int, then the serialized date, then each list as its size followed by its
 * elements.
 */
package com.soldania.feature.chatbot.chat

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.data.model.chat.ChatMessage
import com.soldania.core.data.model.chat.ChatTreeCategory
import java.util.Date

data class ChatDataPage(
	val iconIndex: Int,
	val creationDate: Date,
	val categories: List<ChatTreeCategory> = emptyList(),
	val history: List<ChatMessage>,
) : Parcelable {

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<ChatDataPage> {
			@Suppress("UNCHECKED_CAST")
			override fun createFromParcel(source: Parcel): ChatDataPage {
				val iconIndex = source.readInt()
				val date = source.readSerializable() as Date
				val categoriesSize = source.readInt()
				val categories = ArrayList<Parcelable?>(categoriesSize)
				repeat(categoriesSize) {
					// Each element is read as a plain Parcelable and only cast to its element type
					// when the lists are returned. A wrong element type therefore surfaces later,
					// when that element is accessed.
					categories.add(source.readParcelable<Parcelable>(ChatDataPage::class.java.classLoader))
				}
				val historySize = source.readInt()
				val history = ArrayList<Parcelable?>(historySize)
				repeat(historySize) {
					history.add(source.readParcelable<Parcelable>(ChatDataPage::class.java.classLoader))
				}
				// For example, 2 categories and 3 messages are read as int, date, 2, two
				// categories, 3, then three messages.
				return ChatDataPage(iconIndex, date, categories as List<ChatTreeCategory>, history as List<ChatMessage>)
			}

			override fun newArray(size: Int): Array<ChatDataPage?> {
				return arrayOfNulls(size)
			}
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(iconIndex)
		// The date is written as a Serializable to match readSerializable in createFromParcel.
		dest.writeSerializable(creationDate)
		dest.writeInt(categories.size)
		categories.forEach { dest.writeParcelable(it, flags) }
		dest.writeInt(history.size)
		history.forEach { dest.writeParcelable(it, flags) }
	}
}
