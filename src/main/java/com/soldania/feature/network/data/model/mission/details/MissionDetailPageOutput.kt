package com.soldania.feature.network.data.model.mission.details

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.soldania.core.network.model.IziCoreNetworkObject
import kotlinx.parcelize.Parcelize

/**
 * Wire model for one mission detail page. shiftId, parentMissionId, header, time and salary are
 * required. order falls back to an empty list, and the optional sections fall back to null when
 * their keys are absent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class MissionDetailPageOutput(
    @Json(name = "shiftId") val shiftId: String,
    @Json(name = "parentMissionId") val parentMissionId: String,
    @Json(name = "order") val order: List<String> = emptyList(),
    @Json(name = "header") val header: MissionDetailHeaderSectionOutput,
    @Json(name = "time") val time: MissionDetailTimeSectionOutput,
    @Json(name = "salary") val salary: MissionDetailSalarySectionOutput,
    @Json(name = "address") val address: MissionDetailAddressSectionOutput? = null,
    @Json(name = "poacl") val poacl: MissionDetailPoaclSectionOutput? = null,
    @Json(name = "perks") val perks: MissionDetailPerksSectionOutput? = null,
    @Json(name = "instructions") val instructions: MissionDetailInstructionListSectionOutput? = null,
    @Json(name = "quizzes") val quizzes: MissionDetailQuizListSectionOutput? = null,
) : IziCoreNetworkObject(), Parcelable {
}
