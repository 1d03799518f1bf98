/*
 * Converts a network mission detail page into the domain MissionDetailPage by copying its
 * identifiers and handing each section to the converter injected for that section type. The
 * section order arrives as strings and is turned into MissionDetailPage.SectionKey constants.
 * Header, time and salary are always converted. The mapper keeps no mutable state of its own; all
 * the work is in the converters, which it calls through their invoke operator.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailAddressSection
import com.soldania.core.data.model.mission.details.MissionDetailHeaderSection
import com.soldania.core.data.model.mission.details.MissionDetailInstructionListSection
import com.soldania.core.data.model.mission.details.MissionDetailPage
import com.soldania.core.data.model.mission.details.MissionDetailPerksSection
import com.soldania.core.data.model.mission.details.MissionDetailPostApplicationCheckListSection
import com.soldania.core.data.model.mission.details.MissionDetailQuizListSection
import com.soldania.core.data.model.mission.details.MissionDetailSalarySection
import com.soldania.core.data.model.mission.details.MissionDetailTimeSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailAddressSectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailHeaderSectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailInstructionListSectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailPageOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailPerksSectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailPostApplicationCheckListSectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailQuizListSectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailSalarySectionOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailTimeSectionOutput
import format.LoggedMapper

/**
 * Takes one converter per section type. Each converter is called at most once per map call, with
 * the single section object of its type, so a page never produces more than one result per
 * section.
 */
internal class MissionDetailPageMapper(
    private val headerConverter: LoggedMapper<MissionDetailHeaderSectionOutput, MissionDetailHeaderSection>,
    private val timeConverter: LoggedMapper<MissionDetailTimeSectionOutput, MissionDetailTimeSection>,
    private val salaryConverter: LoggedMapper<MissionDetailSalarySectionOutput, MissionDetailSalarySection>,
    private val addressConverter: LoggedMapper<MissionDetailAddressSectionOutput, MissionDetailAddressSection>,
    private val postApplicationCheckListConverter: LoggedMapper<MissionDetailPostApplicationCheckListSectionOutput, MissionDetailPostApplicationCheckListSection>,
    private val perksConverter: LoggedMapper<MissionDetailPerksSectionOutput, MissionDetailPerksSection>,
    private val instructionsConverter: LoggedMapper<MissionDetailInstructionListSectionOutput, MissionDetailInstructionListSection>,
    private val quizConverter: LoggedMapper<MissionDetailQuizListSectionOutput, MissionDetailQuizListSection>
) : LoggedMapper<MissionDetailPageOutput, MissionDetailPage> {

    /**
     * Kotlin evaluates these arguments in the order they are written, so order is parsed before
     * any converter runs. A string that is not the exact, case-sensitive name of a SectionKey
     * constant makes valueOf throw IllegalArgumentException, and then no section is converted at
     * all. The order list keeps its length, its sequence and any duplicates: for example, three
     * strings with one repeated give three keys, including the same key twice.
     */
    override fun map(t: MissionDetailPageOutput): MissionDetailPage {
        // An optional section is converted only when it is present. A null address, postApplicationCheckList, perks,
        // instructions or quizzes input maps to null, and its converter is not called. Note that
        // postApplicationCheckList fills badgeList.
        return MissionDetailPage(
            shiftId = t.shiftId,
            parentMissionId = t.parentMissionId,
            order = t.order.map { MissionDetailPage.SectionKey.valueOf(it) },
            header = headerConverter(t.header),
            time = timeConverter(t.time),
            salary = salaryConverter(t.salary),
            address = t.address?.let(addressConverter::invoke),
            postApplicationCheckList = t.postApplicationCheckList?.let(postApplicationCheckListConverter::invoke),
            perks = t.perks?.let(perksConverter::invoke),
            instructions = t.instructions?.let(instructionsConverter::invoke),
            quizzes = t.quizzes?.let(quizConverter::invoke)
        )
    }
}
