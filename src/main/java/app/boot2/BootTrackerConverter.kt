/*
 * Maps a boot tracker payload to a BootTracker, carrying over only its context.
 */
package app.boot2

import com.soldania.core.data.model.system.BootTracker
import com.soldania.feature.network.data.model.system.BootTrackerOutput
import format.LoggedMapper

class BootTrackerConverter : LoggedMapper<BootTrackerOutput, BootTracker> {
    override fun format(t: BootTrackerOutput) = BootTracker(context = t.context)
}
