/*
 * Copies the title and amount of a network salary into MissionDetailSalary field for field,
 * without reformatting or checking the amount.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailSalary
import com.soldania.feature.network.data.model.mission.details.MissionDetailSalaryOutput
import format.LoggedMapper

internal class MissionDetailSalaryMapper : LoggedMapper<MissionDetailSalaryOutput, MissionDetailSalary> {

    override fun map(t: MissionDetailSalaryOutput): MissionDetailSalary {
        return MissionDetailSalary(
            title = t.title,
            amount = t.amount
        )
    }
}
