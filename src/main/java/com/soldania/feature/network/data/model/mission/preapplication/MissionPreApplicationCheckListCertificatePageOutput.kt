/*
 * Holds the certificate check-list page as two nested rule lists, with rules required and
 * desiredRule optional, each an outer list of inner lists of rule objects, and lets it cross
 * process boundaries as a Parcelable. writeToParcel flattens both lists into a stream of size
 * prefixes followed by each rule's own parcel data. CREATOR reads that stream back in the same
 * order, so the writer and reader must change together.
 */
package com.soldania.feature.network.data.model.mission.preapplication

import android.os.Parcel
import android.os.Parcelable
import com.soldania.core.network.model.IziCoreNetworkObject
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MissionPreApplicationCheckListCertificatePageOutput(
    @Json(name = "rules") val rules: List<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>,
    @Json(name = "desiredRule") val desiredRule: List<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>?,
) : IziCoreNetworkObject(), Parcelable {

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcel.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The outer count goes first, then each inner list's size followed by its rules; for rules
        // [[a, b], [c]] the stream is 2, 2, a, b, 1, c.
        dest.writeInt(rules.size)
        rules.forEach { list ->
            dest.writeInt(list.size)
            list.forEach { item ->
                item.writeToParcel(dest, flags)
            }
        }
        // A 0 or 1 marker tells the reader whether desiredRule follows, so null and an empty list
        // stay distinct: null writes 0, and an empty list writes 1 then 0.
        if (desiredRule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(desiredRule.size)
            desiredRule.forEach { list ->
                dest.writeInt(list.size)
                list.forEach { item ->
                    item.writeToParcel(dest, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MissionPreApplicationCheckListCertificatePageOutput> = object : Parcelable.Creator<MissionPreApplicationCheckListCertificatePageOutput> {
            override fun createFromParcel(parcel: Parcel): MissionPreApplicationCheckListCertificatePageOutput {
                // Reads in exactly the write order; each rule consumes its own data through its
                // CREATOR, so a mismatch in any nested writer shifts every later read.
                val rulesCount = parcel.readInt()
                val rulesList = ArrayList<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>(rulesCount)
                repeat(rulesCount) {
                    val listSize = parcel.readInt()
                    val innerList = ArrayList<MissionPreApplicationCheckListPageCertificateRuleOutput>(listSize)
                    repeat(listSize) {
                        innerList.add(MissionPreApplicationCheckListPageCertificateRuleOutput.CREATOR.createFromParcel(parcel))
                    }
                    rulesList.add(innerList)
                }
                val desiredRule = if (parcel.readInt() == 0) null else {
                    val desiredRulesCount = parcel.readInt()
                    val desiredRulesList = ArrayList<List<MissionPreApplicationCheckListPageCertificateRuleOutput>>(desiredRulesCount)
                    repeat(desiredRulesCount) {
                        val listSize = parcel.readInt()
                        val innerList = ArrayList<MissionPreApplicationCheckListPageCertificateRuleOutput>(listSize)
                        repeat(listSize) {
                            innerList.add(MissionPreApplicationCheckListPageCertificateRuleOutput.CREATOR.createFromParcel(parcel))
                        }
                        desiredRulesList.add(innerList)
                    }
                    desiredRulesList
                }
                return MissionPreApplicationCheckListCertificatePageOutput(rulesList, desiredRule)
            }

            override fun newArray(size: Int): Array<MissionPreApplicationCheckListCertificatePageOutput?> = arrayOfNulls(size)
        }
    }
}
