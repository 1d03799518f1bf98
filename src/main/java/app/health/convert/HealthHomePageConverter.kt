/*
 * Turns a network health home page into the domain page by running each section through the
 * injected section mapper, keeping the sections in their order.
 */
package app.health.convert

import com.soldania.core.data.model.worker.profile.health.HealthHomePage
import com.soldania.core.data.model.worker.profile.health.HealthHomePageSection
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomePageOutput
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomePageSectionOutput
import format.LoggedMapper

class HealthHomePageConverter(
    private val converter: LoggedMapper<HealthHomePageSectionOutput, HealthHomePageSection>
) : LoggedMapper<HealthHomePageOutput, HealthHomePage> {
    override fun format(t: HealthHomePageOutput): HealthHomePage {
        // An empty sections list gives a page with no sections, and an exception from any one
        // section aborts the whole page.
        return HealthHomePage(
            sections = t.sections.map(converter::invoke)
        )
    }
}
