/*
 * Maps a quiz-list section whose entries are security trainings. objectId becomes id, the title is
 * copied, and each data entry is converted in order by the injected security-training converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailQuizListSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailQuizListSectionOutput
import com.soldania.core.data.model.secutraining.SecurityTraining
import com.soldania.feature.network.data.model.secutraining.SecurityTrainingOutput
import format.LoggedMapper

internal class MissionDetailQuizListSectionMapper(
    securityTrainingConverter: LoggedMapper<SecurityTrainingOutput, SecurityTraining>
) : LoggedMapper<MissionDetailQuizListSectionOutput, MissionDetailQuizListSection> {

    /**
     * Holds the injected converter under the name map uses. It turns one training into one result.
     */
    private val quizListConverter = securityTrainingConverter

    override fun map(t: MissionDetailQuizListSectionOutput): MissionDetailQuizListSection {
        return MissionDetailQuizListSection(
            id = t.objectId,
            title = t.title,
            data = t.data.map(quizListConverter::invoke)
        )
    }
}
