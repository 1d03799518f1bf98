/*
 * Maps the version payload to a MobileVersion, renaming askUpgrade and forceUpgrade to
 * shouldAskUpdate and shouldForceUpdate without changing their values.
 */
package app.boot2

import com.soldania.core.data.model.system.MobileVersion
import com.soldania.feature.network.data.model.system.MobileVersionOutput
import format.LoggedMapper

class MobileVersionConverter: LoggedMapper<MobileVersionOutput, MobileVersion> {
    override fun format(t: MobileVersionOutput) = MobileVersion(
        version = t.version,
        shouldAskUpdate = t.askUpgrade,
        shouldForceUpdate = t.forceUpgrade
    )
}
