/*
 * Holds a dashboard header's title and subtitle, both non-null with empty defaults, parsed by its
 * generated Moshi adapter and passed between Android components as a Parcelable.
 */
package com.soldania.feature.network.data.model.worker.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerDashboardLightHeaderOutput(
	@Json(name = "title")
	val title: String = "",
	@Json(name = "subtitle")
	val subtitle: String = ""
): IziCoreNetworkObject(), Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			// title then subtitle is the layout createFromParcel reads back; both are non-null, so
			// the !! reads succeed for parcels written here.
			writeString(title)
			writeString(subtitle)
		}
	}

	companion object CREATOR : Parcelable.Creator<WorkerDashboardLightHeaderOutput> {
		override fun createFromParcel(parcel: Parcel): WorkerDashboardLightHeaderOutput {
			return WorkerDashboardLightHeaderOutput(
				title = parcel.readString()!!,
				subtitle = parcel.readString()!!,
			)
		}

		override fun newArray(size: Int): Array<WorkerDashboardLightHeaderOutput?> {
			return arrayOfNulls(size)
		}
	}

}
