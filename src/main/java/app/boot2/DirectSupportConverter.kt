/*
 * Copies a direct-support payload's phone and email into a DirectSupport; AppFeaturesConverter
 * calls a mapper of this type only when that payload is present.
 */
package app.boot2

import com.soldania.core.data.model.system.DirectSupport
import com.soldania.feature.network.data.model.system.BootFeatureDirectSupportOutput
import format.LoggedMapper

class DirectSupportConverter : LoggedMapper<BootFeatureDirectSupportOutput, DirectSupport> {
    override fun format(t: BootFeatureDirectSupportOutput): DirectSupport {
        return DirectSupport(
            phone = t.phone,
            email = t.email
        )
    }
}
