/*
 * Maps an address section from network output to the domain section. It copies the object id and
 * the title, and hands the single nested address payload to the injected detail address converter.
 */
package app.mission.convert

import com.soldania.core.data.model.mission.details.MissionDetailAddress
import com.soldania.core.data.model.mission.details.MissionDetailAddressSection
import com.soldania.feature.network.data.model.mission.details.MissionDetailAddressOutput
import com.soldania.feature.network.data.model.mission.details.MissionDetailAddressSectionOutput
import format.LoggedMapper

class MissionDetailAddressSectionConverter(
    private val detailAddressConverter: LoggedMapper<MissionDetailAddressOutput, MissionDetailAddress>
) : LoggedMapper<MissionDetailAddressSectionOutput, MissionDetailAddressSection> {
    override fun map(t: MissionDetailAddressSectionOutput): MissionDetailAddressSection {
        // The output's objectId becomes the section's id.
        return MissionDetailAddressSection(
            id = t.objectId,
            title = t.title,
            data = detailAddressConverter(t.data)
        )
    }
}
