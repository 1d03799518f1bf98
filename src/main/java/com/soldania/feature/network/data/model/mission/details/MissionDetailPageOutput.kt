/*
 * Holds one mission detail page as it arrives over the network: two identifiers, an order list of
 * strings, three required sections and five optional ones. Moshi builds it through its generated
 * adapter, and Parcelize lets it be passed between Android components. The JSON key "poacl" maps
 * onto postApplicationCheckList.
 */
package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.squareup.moshi.Json as FieldOverride
import com.squareup.moshi.JsonClass as GenerateAdapterAnnotation
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Only shiftId, parentMissionId, header, time and salary lack defaults, so JSON without them fails
 * to parse; order falls back to an empty list and each remaining section falls back to null.
 */
@GenerateAdapterAnnotation(generateAdapter = true)
@Parcelize
data class MissionDetailPageOutput(
    @FieldOverride(name = "shiftId") val shiftId: String,
    @FieldOverride(name = "parentMissionId") val parentMissionId: String,
    @FieldOverride(name = "order") val order: List<String> = emptyList(),
    @FieldOverride(name = "header") val header: MissionDetailHeaderSectionOutput,
    @FieldOverride(name = "time") val time: MissionDetailTimeSectionOutput,
    @FieldOverride(name = "salary") val salary: MissionDetailSalarySectionOutput,
    @FieldOverride(name = "address") val address: MissionDetailAddressSectionOutput? = null,
    @FieldOverride(name = "poacl") val postApplicationCheckList: MissionDetailPostApplicationCheckListSectionOutput? = null,
    @FieldOverride(name = "perks") val perks: MissionDetailPerksSectionOutput? = null,
    @FieldOverride(name = "instructions") val instructions: MissionDetailInstructionListSectionOutput? = null,
    @FieldOverride(name = "quizzes") val quizzes: MissionDetailQuizListSectionOutput? = null,
) : IziCoreNetworkObject(), Parcelable {
}
