/*
 * Groups certificate rules into a mandatory and a recommended list of lists, and parcels that
 * nesting. The layout is an outer count, then for each group its inner count followed by its
 * rules. The creator walks the same shape with nested ranges, so the two lists must be read in the
 * order they were written.
 */
package com.soldania.core.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable

data class MissionCheckListCertificatePage(
    val mandatoryRules: List<List<MissionCheckListPageCertificateRule>>,
    val recommendedRules: List<List<MissionCheckListPageCertificateRule>>
) : Parcelable {

    /**
     * A new list is built on each access, with the mandatory groups first. With 2 mandatory groups
     * and 1 recommended group it holds 3 groups, and the last one is the recommended group.
     */
    val allRules: List<List<MissionCheckListPageCertificateRule>> get() = mandatoryRules + recommendedRules

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(mandatoryRules.size)
        mandatoryRules.forEach { rule ->
            writeInt(rule.size)
            rule.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        // The recommended groups follow all the mandatory data, in the same count-then-items
        // layout.
        writeInt(recommendedRules.size)
        recommendedRules.forEach { rule ->
            writeInt(rule.size)
            rule.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionCheckListCertificatePage> = object : Parcelable.Creator<MissionCheckListCertificatePage> {

            override fun createFromParcel(parcel: Parcel): MissionCheckListCertificatePage = with(parcel) {
                MissionCheckListCertificatePage(
                    mandatoryRules = (1..readInt()).map {
                        (1..readInt()).map {
                            MissionCheckListPageCertificateRule.CREATOR.createFromParcel(parcel)
                        }
                    },
                    recommendedRules = (1..readInt()).map {
                        (1..readInt()).map {
                            MissionCheckListPageCertificateRule.CREATOR.createFromParcel(parcel)
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<MissionCheckListCertificatePage?> = arrayOfNulls(size)
        }
    }

}
