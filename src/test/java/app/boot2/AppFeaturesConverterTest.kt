/*
 * Checks that AppFeaturesConverter puts the boot payload's flag map into enabledFeatures and its
 * abTesting map into abFeatures. The direct-support mapper throws, so the test also proves a
 * payload without direct support never reaches it.
 */
package app.boot2

import com.soldania.core.data.model.system.DirectSupport
import com.soldania.feature.network.data.model.system.BootFeatureDirectSupportOutput
import com.soldania.feature.network.data.model.system.BootFeatureOutput
import format.LoggedMapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppFeaturesConverterTest {

    private val converter = AppFeaturesConverter(object : LoggedMapper<BootFeatureDirectSupportOutput, DirectSupport> {
        // Throws if called; these payloads carry no direct support, so reaching it fails the test.
        override fun format(t: BootFeatureDirectSupportOutput): DirectSupport = error("no direct support in these payloads")
    })

    // The home shell drops its contract tab from enabledFeatures.isContract: the boot "flag" map must land there.
    @Test
    fun flagAndAbMapsGoToTheirFeatureGroups() {
        val features = converter.format(
            BootFeatureOutput(flag = mapOf("contract" to false), abTesting = mapOf("EDF_SUPPORT" to 1))
        )
        // The flag's false value reaches enabledFeatures.
        assertFalse(features.enabledFeatures.isContract)
        // Finance is absent from the flag map yet reads true, so a missing key counts as enabled
        // here.
        assertTrue(features.enabledFeatures.isFinance)
        // The abTesting value 1 for EDF_SUPPORT turns isEdfSupported on.
        assertTrue(features.abFeatures.isEdfSupported)
        assertNull(features.directSupport)
    }
}
