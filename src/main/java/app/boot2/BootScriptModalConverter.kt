/*
 * Builds a BootScriptModal from its payload by resolving the modal and flow strings to named
 * constants, while both deeplinks pass through unchanged.
 */
package app.boot2

import com.soldania.core.data.model.BootScriptModal
import com.soldania.core.data.model.worker.UserModalFlow
import com.soldania.core.data.model.worker.UserModalType
import com.soldania.feature.network.data.model.system.BootScriptModalOutput
import format.LoggedMapper

class BootScriptModalConverter : LoggedMapper<BootScriptModalOutput, BootScriptModal> {
    override fun map(t: BootScriptModalOutput): BootScriptModal {
        // valueOf matches names exactly, including case, and throws when nothing matches.
        return BootScriptModal(
            UserModalType.valueOf(t.modal),
            UserModalFlow.valueOf(t.flow),
            t.deeplink,
            t.secondaryDeeplink
        )
    }
}
