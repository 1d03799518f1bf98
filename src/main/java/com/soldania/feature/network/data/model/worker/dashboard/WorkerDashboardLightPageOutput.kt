/*
 * Holds a dashboard page with a required header, a card list that defaults to empty, and a
 * required security-access flag. Its parcel nests the header and each card through their own
 * parcel methods, so createFromParcel must read in exactly the order writeToParcel writes.
 */
package com.soldania.feature.network.data.model.worker.dashboard

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkerDashboardLightPageOutput(
	@Json(name = "header")
	val header: WorkerDashboardLightHeaderOutput,
	@Json(name = "cards")
	val cards: List<WorkerDashboardLightCardOutput> = listOf(),
	@Json(name = "canAccessSecurityFeature")
	val canAccessSecurityFeature: Boolean
): IziCoreNetworkObject(), Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.apply {
			header.writeToParcel(this, flags)
			// The card count goes first so the reader knows how many cards follow: with two cards
			// the parcel holds the header strings, 2, six card strings, then the flag.
			writeInt(cards.size)
			cards.forEach {
				it.writeToParcel(this, flags)
			}
			// The flag is stored as 1 or 0; on reading, any nonzero int counts as true.
			writeInt(
				when(canAccessSecurityFeature) {
					true -> 1
					false -> 0
				},
			)
		}
	}

	companion object CREATOR : Parcelable.Creator<WorkerDashboardLightPageOutput> {
		override fun createFromParcel(parcel: Parcel): WorkerDashboardLightPageOutput {
			return WorkerDashboardLightPageOutput(
				header = WorkerDashboardLightHeaderOutput.createFromParcel(parcel),
				cards = parcel.readInt().let { count ->
					ArrayList<WorkerDashboardLightCardOutput>(count).apply {
						repeat(count) {
							add(WorkerDashboardLightCardOutput.createFromParcel(parcel))
						}
					}
				},
				canAccessSecurityFeature = parcel.readInt() != 0,
			)
		}

		override fun newArray(size: Int): Array<WorkerDashboardLightPageOutput?> {
			return arrayOfNulls(size)
		}
	}

}
