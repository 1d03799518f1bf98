/*
 * Bundles a call-request page with answers keyed by strings, and moves them through a Parcel. The
 * page is written inline first, then the answer count, then each key followed by its value written
 * with its class name. The reader must take the same order.
 */
package com.soldania.core.data.model.helpcenter

import android.os.Parcel
import android.os.Parcelable

data class HelpCenterContactCallRequestAnswer(
    val callRequestPage: HelpCenterContactCallRequestPage,
    val answerByQuestionMap: Map<String, Parcelable>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written without a class name, so createFromParcel must read it with
        // HelpCenterContactCallRequestPage.CREATOR before reading the count.
        callRequestPage.writeToParcel(parcel, flags)
        parcel.writeInt(answerByQuestionMap.size)
        answerByQuestionMap.forEach {
            parcel.writeString(it.key)
            parcel.writeParcelable(it.value, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HelpCenterContactCallRequestAnswer> {
        override fun createFromParcel(parcel: Parcel): HelpCenterContactCallRequestAnswer {
            val page = HelpCenterContactCallRequestPage.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Entries are put as read, without null checks
            @Suppress("UNCHECKED_CAST")
            val answers = LinkedHashMap<String?, Parcelable?>(size).apply {
                repeat(size) {
                    put(
                        parcel.readString(),
                        parcel.readParcelable<Parcelable>(
                            HelpCenterContactCallRequestAnswer::class.java.classLoader
                        )
                    )
                }
            } as Map<String, Parcelable>
            return HelpCenterContactCallRequestAnswer(page, answers)
        }

        override fun newArray(size: Int): Array<HelpCenterContactCallRequestAnswer?> {
            return arrayOfNulls(size)
        }
    }
}
