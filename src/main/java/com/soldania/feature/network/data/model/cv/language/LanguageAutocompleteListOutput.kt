/*
 * Carries the two option lists for language autocompletion, languages and language levels, and
 * parcels them as length-prefixed sequences. JSON conversion is left to the generated adapter.
 */
package com.soldania.feature.network.data.model.cv.language

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class LanguageAutocompleteListOutput(@FieldOverride(name = "languageList") val languageList: List<LanguageOutput>, @FieldOverride(name = "languageLevelList") val languageLevelList: List<LanguageLevelOutput>) : IziCoreNetworkObject(), Parcelable {
	override fun describeContents(): Int = 0
	
	/**
	 * Each list is written as its size followed by that many items, so an empty list becomes a
	 * single 0.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(languageList.size)
		for (item in languageList) {
			item.writeToParcel(dest, flags)
		}
		dest.writeInt(languageLevelList.size)
		for (item in languageLevelList) {
			item.writeToParcel(dest, flags)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<LanguageAutocompleteListOutput> = object : Parcelable.Creator<LanguageAutocompleteListOutput> {
			override fun createFromParcel(parcel: Parcel): LanguageAutocompleteListOutput {
				// Reads a count, then builds that many elements, consuming the parcel in sequence.
				// The two lists must be read in the order they were written; languages use
				// parcelableCreator and levels use the explicit CREATOR.
				val languageList = List(parcel.readInt()) { parcelableCreator<LanguageOutput>().createFromParcel(parcel) }
				val languageLevelList = List(parcel.readInt()) { LanguageLevelOutput.CREATOR.createFromParcel(parcel) }
				return LanguageAutocompleteListOutput(
					languageList,
					languageLevelList
				)
			}

			override fun newArray(size: Int): Array<LanguageAutocompleteListOutput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
