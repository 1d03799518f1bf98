/*
 * Turns a boot script payload into a BootScript, keeping the deeplink only when it has visible
 * text.
 */
package app.boot2

import com.soldania.core.data.model.BootScript
import com.soldania.core.data.model.BootScriptModal
import com.soldania.feature.network.data.model.system.BootScriptModalOutput
import com.soldania.feature.network.data.model.system.BootScriptOutput
import format.LoggedMapper

class BootScriptConverter(
    private val bootScripModalConverter: LoggedMapper<BootScriptModalOutput, BootScriptModal>
) : LoggedMapper<BootScriptOutput, BootScript> {
    override fun format(t: BootScriptOutput): BootScript {
        // A blank deeplink is treated as absent
        val parsedDeeplink = t.deeplink?.takeIf { it.isNotBlank() }
        // The modal is converted only when present; a missing modal stays null rather than
        // failing.
        return BootScript(parsedDeeplink, t.modal?.let { bootScripModalConverter(it) })
    }
}
