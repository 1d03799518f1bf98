/*
 * Sits between the page and item mappers: it converts each entry of sectionContent with the
 * injected item mapper and keeps the entries in order.
 */
package app.health.convert

import com.soldania.core.data.model.worker.profile.health.HealthHome
import com.soldania.core.data.model.worker.profile.health.HealthHomePageSection
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomeOutput
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomePageSectionOutput
import format.LoggedMapper

class HealthHomePageSectionConverter(
    private val converter: LoggedMapper<HealthHomeOutput, HealthHome>
) : LoggedMapper<HealthHomePageSectionOutput, HealthHomePageSection> {
    override fun format(t: HealthHomePageSectionOutput): HealthHomePageSection {
        // The output has exactly as many items as the input, since nothing is filtered, so one bad
        // entry fails the whole section.
        return HealthHomePageSection(
            sectionContent = t.sectionContent.map(converter::invoke)
        )
    }
}
