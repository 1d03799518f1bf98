/*
 * Holds one dashboard card's title, subtitle and action; Moshi builds it from JSON through its
 * generated adapter, and Android moves it as a Parcelable whose three strings follow one fixed
 * order on write and read.
 */
package com.soldania.feature.network.data.model.worker.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerDashboardLightCardOutput(
	@Json(name = "title")
	val title: String? = null,
	@Json(name = "subtitle")
	val subtitle: String = "",
	@Json(name = "action")
	val action: String? = null
): IziCoreNetworkObject(), Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			// The order title, subtitle, action is the parcel layout; createFromParcel reads in
			// the same order, so changing one side alone shifts every field.
			writeString(title)
			writeString(subtitle)
			writeString(action)
		}
	}

	companion object CREATOR : Parcelable.Creator<WorkerDashboardLightCardOutput> {
		override fun createFromParcel(parcel: Parcel): WorkerDashboardLightCardOutput {
			// subtitle is always written from a non-null String, so the !! read holds for parcels
			// this class wrote.
			return WorkerDashboardLightCardOutput(
				title = parcel.readString(),
				subtitle = parcel.readString()!!,
				action = parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<WorkerDashboardLightCardOutput?> {
			return arrayOfNulls(size)
		}
	}

}
