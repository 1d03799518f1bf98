/*
 * Copies the name, creation name, description, website and category of a segment integration
 * payload into a SegmentIntegration with no checks or changes.
 */
package app.boot2

import com.soldania.core.data.model.system.SegmentIntegration
import com.soldania.feature.network.data.model.system.SegmentIntegrationOutput
import format.LoggedMapper

class SegmentIntegrationConverter : LoggedMapper<SegmentIntegrationOutput, SegmentIntegration> {
    override fun format(t: SegmentIntegrationOutput): SegmentIntegration {
        return SegmentIntegration(
            name = t.name,
            creationName = t.creationName,
            description = t.description,
            website = t.website,
            category = t.category
        )
    }
}
