/*
 * Represents one titled section of a security training list page and holds its training entries.
 * Moshi maps the annotated keys, and sectionTitle defaults to empty text. The Parcelable code
 * writes the title, the entry count and then each entry, and CREATOR reads them back in that
 * order.
 */
package com.soldania.feature.network.data.model.secutraining

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject

@GenerateAdapterAnnotation(generateAdapter = true)
data class SecurityTrainingListPageSectionOutput(
	@FieldOverride(name = "sectionTitle") val sectionTitle: String = "",
	@FieldOverride(name = "sectionContent") val sectionContent: List<SecurityTrainingListSecurityTrainingOutput>
) :
	IziCoreNetworkObject(), Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(sectionTitle)
		parcel.writeInt(sectionContent.size)
		sectionContent.forEach { item ->
			item.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int = 0

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SecurityTrainingListPageSectionOutput> {
			override fun createFromParcel(parcel: Parcel): SecurityTrainingListPageSectionOutput {
				// The title is non-null, so a null string in the parcel fails here with a
				// NullPointerException.
				val sectionTitle = parcel.readString()!!
				val count = parcel.readInt()
				// Presized to the count just read; each entry then consumes its own fields from
				// the parcel in turn.
				val sectionContent = ArrayList<SecurityTrainingListSecurityTrainingOutput>(count)
				repeat(count) {
					sectionContent += SecurityTrainingListSecurityTrainingOutput.CREATOR.createFromParcel(parcel)
				}
				return SecurityTrainingListPageSectionOutput(sectionTitle, sectionContent)
			}

			override fun newArray(size: Int): Array<SecurityTrainingListPageSectionOutput?> = arrayOfNulls(size)
		}
	}
}
