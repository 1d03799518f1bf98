/*
 * Maps a network health item to its domain model, copying objectId into id.
 */
package app.health.convert

import com.soldania.core.data.model.worker.profile.health.HealthHome
import com.soldania.feature.network.data.model.worker.profile.health.HealthHomeOutput
import format.LoggedMapper

class HealthHomeConverter : LoggedMapper<HealthHomeOutput, HealthHome> {
    override fun format(t: HealthHomeOutput): HealthHome {
        // Enum valueOf needs an exact, case-sensitive constant name and throws
        // IllegalArgumentException for any other string.
        return HealthHome(
            id = t.objectId,
            type = HealthHome.HealthType.valueOf(t.type),
            status = HealthHome.HealthStatus.valueOf(t.status)
        )
    }
}
