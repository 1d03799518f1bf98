/*
 * Holds one page of worker experience review data: optional bloc info, the required experience
 * list, an optional resume document and the required CV review state. It moves between processes
 * through Parcel and to and from JSON through the generated Moshi adapter. writeToParcel and
 * CREATOR must keep the same field order and the same presence markers for the two nullable
 * fields.
 */
package com.soldania.feature.network.data.model.cv.experience

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import com.soldania.feature.network.data.model.cv.CvReviewStateOutput
import com.soldania.feature.network.data.model.document.DocumentOutput
import com.soldania.feature.network.data.model.ds.DSBlocInfoOutput
import kotlinx.parcelize.parcelableCreator

@GenerateAdapterAnnotation(generateAdapter = true)
data class WorkerExperienceReviewExperiencePageOutput(@FieldOverride(name = "blocInfo") val blocInfo: DSBlocInfoOutput? = null, @FieldOverride(name = "experiences") val experiences: WorkerExperienceReviewExperienceListOutput, @FieldOverride(name = "resume") val resume: DocumentOutput? = null, @FieldOverride(name = "cvStatus") val cvStatus: CvReviewStateOutput) : IziCoreNetworkObject(), Parcelable {
	override fun describeContents(): Int = 0
	
	/**
	 * Fields are written in constructor order. Each nullable field is preceded by an int flag, 0
	 * for null and 1 for present, so the reader knows whether a nested object follows.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		if (blocInfo == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			blocInfo.writeToParcel(dest, flags)
		}
		experiences.writeToParcel(dest, flags)
		if (resume == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			resume.writeToParcel(dest, flags)
		}
		cvStatus.writeToParcel(dest, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WorkerExperienceReviewExperiencePageOutput> = object : Parcelable.Creator<WorkerExperienceReviewExperiencePageOutput> {
			// Reads back in exactly the order writeToParcel wrote. A nonzero flag means a nested
			// object follows and zero gives null, while required fields carry no flag. Changing
			// one side alone misaligns every later read.
			override fun createFromParcel(parcel: Parcel): WorkerExperienceReviewExperiencePageOutput {
				return WorkerExperienceReviewExperiencePageOutput(
					if (parcel.readInt() != 0) DSBlocInfoOutput.CREATOR.createFromParcel(parcel) else null,
					WorkerExperienceReviewExperienceListOutput.CREATOR.createFromParcel(parcel),
					if (parcel.readInt() != 0) DocumentOutput.CREATOR.createFromParcel(parcel) else null,
					parcelableCreator<CvReviewStateOutput>().createFromParcel(parcel)
				)
			}

			override fun newArray(size: Int): Array<WorkerExperienceReviewExperiencePageOutput?> {
				return arrayOfNulls(size)
			}
		}
	}
}
