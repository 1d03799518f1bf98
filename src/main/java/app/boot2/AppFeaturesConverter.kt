package app.boot2

import com.soldania.core.data.model.system.AbFeatures
import com.soldania.core.data.model.system.AbFeaturesBeforeSignUp
import com.soldania.core.data.model.system.AppFeatures
import com.soldania.core.data.model.system.DirectSupport
import com.soldania.core.data.model.system.EnabledFeatures
import com.soldania.feature.network.data.model.system.BootFeatureDirectSupportOutput
import com.soldania.feature.network.data.model.system.BootFeatureOutput
import format.LoggedMapper

class AppFeaturesConverter(
    private val directSupportConverter: LoggedMapper<BootFeatureDirectSupportOutput, DirectSupport>
) : LoggedMapper<BootFeatureOutput, AppFeatures> {
    override fun format(t: BootFeatureOutput): AppFeatures {
        // Each feature group is built from its own map. directSupport stays null when the
        // payload omits it, and its converter runs only on a present value.
        return AppFeatures(
            enabledFeatures = EnabledFeatures.fromMap(t.flag),
            abFeatures = AbFeatures(t.abTesting),
            abFeaturesBeforeSignUp = AbFeaturesBeforeSignUp(t.abTestingBeforeSignUp),
            directSupport = t.directSupport?.let { directSupportConverter(it) }
        )
    }
}
